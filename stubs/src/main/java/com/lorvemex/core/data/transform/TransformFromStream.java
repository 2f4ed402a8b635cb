// Stand-in for the absent framework: an XSLT transform read once from a stream, the system id resolving its relative references.
package com.lorvemex.core.data.transform;

import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

public class TransformFromStream extends Transform {
    private static final long serialVersionUID = 1L;
    private final transient InputStream in;

    public TransformFromStream(String systemId, InputStream in) {
        setPath(systemId);
        this.in = in;
    }

    @Override
    public Source getSource() { return new StreamSource(in, getSystemId()); }
}
