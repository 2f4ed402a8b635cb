// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class JAXBFriendlyObjectAdapter extends XmlAdapter<Object,Object> {
    public JAXBFriendlyObjectAdapter() { }
    public Object unmarshal(Object v) { return null; }
    public Object marshal(Object v) { return null; }
}
