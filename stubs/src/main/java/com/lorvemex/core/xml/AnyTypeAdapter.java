// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.xml;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class AnyTypeAdapter extends XmlAdapter<Object,Object> {
    public AnyTypeAdapter() { }
    public Object unmarshal(Object v) { return null; }
    public Object marshal(Object v) { return null; }
}
