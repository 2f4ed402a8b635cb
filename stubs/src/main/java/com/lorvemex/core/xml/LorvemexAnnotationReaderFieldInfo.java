// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.xml;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@Retention(RetentionPolicy.RUNTIME)
public @interface LorvemexAnnotationReaderFieldInfo {
    XmlJavaTypeAdapter typeAdapter();
}
