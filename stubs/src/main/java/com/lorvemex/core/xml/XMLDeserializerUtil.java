// Stand-in for the absent framework: reads any root element of the one JAXB context of the registry.
package com.lorvemex.core.xml;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

import com.lorvemex.core.entities.XMLParseException;

public class XMLDeserializerUtil implements IXMLDeserializerUtil {
    private static final XMLDeserializerUtil INSTANCE = new XMLDeserializerUtil();

    public XMLDeserializerUtil() { }

    public static IXMLDeserializerUtil getInstance() { return INSTANCE; }

    public Object createFromXML(InputStream in) throws XMLParseException { return read(new StreamSource(in)); }

    public Object createFromXML(String xml) throws XMLParseException { return read(new StreamSource(new StringReader(xml))); }

    private static Object read(Source source) throws XMLParseException {
        try {
            Object result = XMLSerializerUtil.getContext().createUnmarshaller().unmarshal(source);
            return result instanceof JAXBElement ? ((JAXBElement<?>) result).getValue() : result;
        } catch (JAXBException e) {
            throw new XMLParseException("Failed to read XML: " + (e.getLinkedException() != null ? e.getLinkedException() : e), e);
        }
    }
}
