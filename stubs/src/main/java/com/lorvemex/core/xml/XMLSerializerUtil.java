// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.xml;

import com.lorvemex.core.utilities.XMLException;
import java.io.OutputStream;

public class XMLSerializerUtil {
    public XMLSerializerUtil() { }
    public static XMLSerializerUtil getInstance() { return null; }
    public String getXML(Object obj) throws XMLException { return null; }
    public void writeXML(Object obj, OutputStream out) throws XMLException {}
}
