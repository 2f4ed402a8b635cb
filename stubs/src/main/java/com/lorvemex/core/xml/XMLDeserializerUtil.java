// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.xml;

import com.lorvemex.core.entities.XMLParseException;
import java.io.InputStream;

public class XMLDeserializerUtil implements IXMLDeserializerUtil {
    public XMLDeserializerUtil() { }
    public static IXMLDeserializerUtil getInstance() { return null; }
    public Object createFromXML(InputStream in) throws XMLParseException { return null; }
    public Object createFromXML(String xml) throws XMLParseException { return null; }
}
