// Stand-in for the absent framework: binds a list of interface-typed items as a wrapper of typed items.
package com.lorvemex.core.jaxb;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

import com.lorvemex.core.entities.TimePeriod;

/** Each item is written with xsi:type naming its class, so it comes back as the class it was. */
public class WrappedArrayListAdapter extends XmlAdapter<WrappedArrayListAdapter.WrappedArrayList, List<Object>> {
    public WrappedArrayListAdapter() { }

    public List<Object> unmarshal(WrappedArrayList v) { return v == null ? null : new ArrayList<>(v.items); }

    public WrappedArrayList marshal(List<Object> v) {
        if (v == null) {
            return null;
        }
        WrappedArrayList wrapped = new WrappedArrayList();
        wrapped.items.addAll(v);
        return wrapped;
    }

    /** A list in XML; the time periods of application windows travel in such lists. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "WrappedArrayList", namespace = "http://www.lorvemex.com/core")
    @XmlSeeAlso(TimePeriod.class)
    public static class WrappedArrayList {
        @XmlElement(name = "item", namespace = "http://www.lorvemex.com/core")
        List<Object> items = new ArrayList<>();
    }
}
