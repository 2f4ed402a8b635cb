// Stand-in for the absent framework: gives a field of a class read by a custom JAXB annotation reader its type adapter.
package com.lorvemex.core.xml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@Retention(RetentionPolicy.RUNTIME)
public @interface LorvemexAnnotationReaderFieldInfo {
    XmlJavaTypeAdapter typeAdapter();
}
