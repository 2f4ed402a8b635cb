// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.xml;

import com.lorvemex.core.entities.XMLParseException;
import java.io.InputStream;

public interface IXMLDeserializerUtil {
    Object createFromXML(InputStream in) throws XMLParseException;
    Object createFromXML(String xml) throws XMLParseException;
}
