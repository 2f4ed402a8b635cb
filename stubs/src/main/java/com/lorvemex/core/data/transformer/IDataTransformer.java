// Stand-in for the absent framework: a transformer of data read from a Reader to a Writer.
package com.lorvemex.core.data.transformer;

import java.io.Reader;
import java.io.Writer;

public interface IDataTransformer {
    void setParameter(String name, Object value);
    void transform(Reader in, Writer out) throws DataTransformException;
    void close() throws DataTransformException;
}
