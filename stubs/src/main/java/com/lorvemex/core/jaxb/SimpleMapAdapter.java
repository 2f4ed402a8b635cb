// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.jaxb;

import java.util.Map;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class SimpleMapAdapter extends XmlAdapter<Object,Map<Object,Object>> {
    public SimpleMapAdapter() { }
    public Map<Object,Object> unmarshal(Object v) { return null; }
    public Object marshal(Map<Object,Object> v) { return null; }
}
