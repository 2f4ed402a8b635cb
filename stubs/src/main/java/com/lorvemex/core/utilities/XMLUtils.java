// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;

import java.io.InputStream;

public class XMLUtils {
    public XMLUtils() { }
    public static String getFirstTag(String xml) { return null; }
    public static String getRootElement(InputStream in) { return null; }
}
