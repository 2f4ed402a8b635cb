// Stand-in for the absent framework: writes XML-bound objects as XML over the one JAXB context of the registry.
package com.lorvemex.core.xml;

import java.io.OutputStream;
import java.io.StringWriter;
import java.util.Collections;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.factories.EntityRegistry;
import com.lorvemex.core.utilities.XMLException;
import com.sun.xml.bind.api.JAXBRIContext;

public class XMLSerializerUtil {
    private static final XMLSerializerUtil INSTANCE = new XMLSerializerUtil();
    private static JAXBContext context;

    public XMLSerializerUtil() { }

    public static XMLSerializerUtil getInstance() { return INSTANCE; }

    /** The one JAXB context of every class the entity registry binds, read by LorvemexAnnotationReader; built on first use. */
    public static synchronized JAXBContext getContext() {
        if (context == null) {
            try {
                context = JAXBContext.newInstance(EntityRegistry.getInstance().getBoundClasses(),
                    Collections.singletonMap(JAXBRIContext.ANNOTATION_READER, new LorvemexAnnotationReader()));
            } catch (JAXBException e) {
                throw new IllegalStateException("Failed to build the XML context: " + e, e);
            }
        }
        return context;
    }

    public String getXML(Object obj) throws XMLException {
        StringWriter out = new StringWriter();
        try {
            marshaller().marshal(element(obj), out);
        } catch (JAXBException e) {
            throw new XMLException("XMLWriteFailed", "Failed to write " + obj.getClass().getName() + " as XML: " + e);
        }
        return out.toString();
    }

    public void writeXML(Object obj, OutputStream out) throws XMLException {
        try {
            marshaller().marshal(element(obj), out);
        } catch (JAXBException e) {
            throw new XMLException("XMLWriteFailed", "Failed to write " + obj.getClass().getName() + " as XML: " + e);
        }
    }

    private static Marshaller marshaller() throws JAXBException {
        Marshaller marshaller = getContext().createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        return marshaller;
    }

    /** A root element as it is; another entity under its entity QName. */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    private static Object element(Object obj) {
        if (getContext().createJAXBIntrospector().isElement(obj) || !(obj instanceof IEntity)) {
            return obj;
        }
        return new JAXBElement(((IEntity) obj).getEntityQName(), obj.getClass(), obj);
    }
}
