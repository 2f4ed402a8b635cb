// Stand-in for the absent framework: runs an XSLT transform, its parameters handed to the stylesheet.
package com.lorvemex.core.data.transformer;

import com.lorvemex.core.data.transform.ITransform;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

public class DefaultXMLTransformer implements IDataTransformer {
    private final ITransform transform;
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    public DefaultXMLTransformer(ITransform transform) throws DataTransformException { this.transform = transform; }

    public void setParameter(String name, Object value) { parameters.put(name, value); }

    public void transform(Reader in, Writer out) throws DataTransformException {
        throw new UnsupportedOperationException("stand-in: see [TRANSFORM]");
    }

    public void close() throws DataTransformException {
        throw new UnsupportedOperationException("stand-in: see [TRANSFORM]");
    }
}
