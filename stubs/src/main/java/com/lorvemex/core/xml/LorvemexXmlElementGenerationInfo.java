// Stand-in for the absent framework: marks a field for element generation by a custom JAXB annotation reader.
package com.lorvemex.core.xml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LorvemexXmlElementGenerationInfo {
}
