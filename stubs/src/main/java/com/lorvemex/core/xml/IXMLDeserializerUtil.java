// Stand-in for the absent framework: reads objects from XML.
package com.lorvemex.core.xml;

import com.lorvemex.core.entities.XMLParseException;
import java.io.InputStream;

public interface IXMLDeserializerUtil {
    Object createFromXML(InputStream in) throws XMLParseException;
    Object createFromXML(String xml) throws XMLParseException;
}
