// Stand-in for the absent framework: runs an XSLT transform (the JDK's), its parameters handed to the stylesheet; no transform copies the input.
package com.lorvemex.core.data.transformer;

import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.Transform;

import java.io.Reader;
import java.io.Writer;

import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class DefaultXMLTransformer implements IDataTransformer {
    private final String systemId;
    private Transformer transformer;

    public DefaultXMLTransformer(ITransform transform) throws DataTransformException {
        systemId = transform == null ? null : transform.getSystemId();
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            if (transform == null) {
                transformer = factory.newTransformer();
            } else {
                Source source = transform instanceof Transform ? ((Transform) transform).getSource() : new StreamSource(systemId);
                transformer = factory.newTransformer(source);
            }
        } catch (TransformerException | RuntimeException e) {
            throw new DataTransformException("Failed to load transform " + systemId + ": " + e.getMessage(), e);
        }
    }

    /** Hands a value to the stylesheet's xsl:param of that name; a null value is not passed. */
    public void setParameter(String name, Object value) {
        if (value != null && transformer != null) {
            transformer.setParameter(name, value);
        }
    }

    public void transform(Reader in, Writer out) throws DataTransformException {
        if (transformer == null) {
            throw new DataTransformException("Transformer of " + systemId + " is closed");
        }
        try {
            transformer.transform(new StreamSource(in), new StreamResult(out));
        } catch (TransformerException | RuntimeException e) {
            throw new DataTransformException("Failed to transform with " + systemId + ": " + e.getMessage(), e);
        }
    }

    public void close() throws DataTransformException {
        transformer = null;
    }
}
