// Stand-in for the absent framework: an XSLT transform read from a stream, the system id resolving its relative references.
package com.lorvemex.core.data.transform;

import java.io.InputStream;

public class TransformFromStream extends Transform {
    private static final long serialVersionUID = 1L;
    private final transient InputStream in;

    public TransformFromStream(String systemId, InputStream in) {
        setSystemId(systemId);
        this.in = in;
    }

    /** The stylesheet, to be read once. */
    public InputStream getInputStream() { return in; }
}
