// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.jaxb;

import com.lorvemex.core.IVersion;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class VersionAdapter extends XmlAdapter<String,IVersion> {
    public VersionAdapter() { }
    public IVersion unmarshal(String v) { return null; }
    public String marshal(IVersion v) { return null; }
}
