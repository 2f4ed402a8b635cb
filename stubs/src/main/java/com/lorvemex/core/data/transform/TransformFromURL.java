// Stand-in for the absent framework: an XSLT transform read from a URL or a file.
package com.lorvemex.core.data.transform;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

/** The system id is the URL. */
public class TransformFromURL extends Transform {
    private static final long serialVersionUID = 1L;

    public TransformFromURL(URL url) { setPath(url.toExternalForm()); }

    public TransformFromURL(File file) throws MalformedURLException { this(file.toURI().toURL()); }

    @Override
    public Source getSource() { return new StreamSource(getSystemId()); }
}
