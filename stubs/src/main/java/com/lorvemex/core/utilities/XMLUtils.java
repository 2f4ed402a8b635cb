// Stand-in for the absent framework: helpers that look into XML text.
package com.lorvemex.core.utilities;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XMLUtils {
    public XMLUtils() { }

    /** The local name of the first element, past any declaration, comment or DOCTYPE; "" when there is none. */
    public static String getFirstTag(String xml) {
        if (xml == null) {
            return "";
        }
        try {
            return firstElement(XMLInputFactory.newFactory().createXMLStreamReader(new StringReader(xml)));
        } catch (XMLStreamException e) {
            return "";
        }
    }

    /** The local name of the stream's root element; "" when there is none. */
    public static String getRootElement(InputStream in) {
        try {
            return firstElement(XMLInputFactory.newFactory().createXMLStreamReader(in));
        } catch (XMLStreamException e) {
            return "";
        }
    }

    private static String firstElement(XMLStreamReader reader) throws XMLStreamException {
        try {
            while (reader.hasNext()) {
                if (reader.next() == XMLStreamReader.START_ELEMENT) {
                    return reader.getLocalName();
                }
            }
            return "";
        } finally {
            reader.close();
        }
    }
}
