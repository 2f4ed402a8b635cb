// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.transform;

import java.io.InputStream;

public class TransformFromStream extends Transform {
    public TransformFromStream() { }
    public TransformFromStream(String systemId, InputStream in) { }
}
