// Stand-in for the absent framework: transforms data from a reader to a writer, with named parameters.
package com.lorvemex.core.data.transformer;

import java.io.Reader;
import java.io.Writer;

public interface IDataTransformer {
    void setParameter(String name, Object value);
    void transform(Reader in, Writer out) throws DataTransformException;
    void close() throws DataTransformException;
}
