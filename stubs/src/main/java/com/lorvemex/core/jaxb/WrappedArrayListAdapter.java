// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.jaxb;

import java.util.List;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class WrappedArrayListAdapter extends XmlAdapter<Object,List<Object>> {
    public WrappedArrayListAdapter() { }
    public List<Object> unmarshal(Object v) { return null; }
    public Object marshal(List<Object> v) { return null; }
}
