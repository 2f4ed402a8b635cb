// Stand-in for the absent framework: binds an interface-typed property as its object's own XML type.
package com.lorvemex.core.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/** The value is written with xsi:type naming its class, which the XML context knows, and read back as that class. */
public class JAXBFriendlyObjectAdapter extends XmlAdapter<Object, Object> {
    public JAXBFriendlyObjectAdapter() { }
    public Object unmarshal(Object v) { return v; }
    public Object marshal(Object v) { return v; }
}
