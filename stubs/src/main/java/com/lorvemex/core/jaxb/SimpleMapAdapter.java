// Stand-in for the absent framework: binds a map as a list of typed key and value pairs.
package com.lorvemex.core.jaxb;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlAdapter;

/** Keys and values are written with xsi:type naming their classes, so they come back as the classes they were. */
public class SimpleMapAdapter extends XmlAdapter<SimpleMapAdapter.SimpleMap, Map<Object, Object>> {
    public SimpleMapAdapter() { }

    public Map<Object, Object> unmarshal(SimpleMap v) {
        if (v == null) {
            return null;
        }
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Entry entry : v.entries) {
            map.put(entry.key, entry.value);
        }
        return map;
    }

    public SimpleMap marshal(Map<Object, Object> v) {
        if (v == null) {
            return null;
        }
        SimpleMap map = new SimpleMap();
        for (Map.Entry<Object, Object> e : v.entrySet()) {
            Entry entry = new Entry();
            entry.key = e.getKey();
            entry.value = e.getValue();
            map.entries.add(entry);
        }
        return map;
    }

    /** A map in XML. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "SimpleMap", namespace = "http://www.lorvemex.com/core")
    public static class SimpleMap {
        @XmlElement(name = "entry", namespace = "http://www.lorvemex.com/core")
        List<Entry> entries = new ArrayList<>();
    }

    /** One pair of a map in XML. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "SimpleMapEntry", namespace = "http://www.lorvemex.com/core", propOrder = { "key", "value" })
    public static class Entry {
        @XmlElement(namespace = "http://www.lorvemex.com/core")
        Object key;
        @XmlElement(namespace = "http://www.lorvemex.com/core")
        Object value;
    }
}
