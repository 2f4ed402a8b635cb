// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.transformer;

import com.lorvemex.core.data.transform.ITransform;
import java.io.Reader;
import java.io.Writer;

public class DefaultXMLTransformer implements IDataTransformer {
    public DefaultXMLTransformer() { }
    public DefaultXMLTransformer(ITransform transform) throws DataTransformException { }
    public void setParameter(String name, Object value) {}
    public void transform(Reader in, Writer out) throws DataTransformException {}
    public void close() throws DataTransformException {}
}
