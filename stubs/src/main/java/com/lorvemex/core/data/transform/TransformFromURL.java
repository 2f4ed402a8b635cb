// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.transform;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class TransformFromURL extends Transform {
    public TransformFromURL() { }
    public TransformFromURL(URL url) { }
    public TransformFromURL(File file) throws MalformedURLException { }
}
