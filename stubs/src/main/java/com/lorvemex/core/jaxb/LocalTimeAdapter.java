// Stand-in for the absent framework: writes a time of day to XML as "HH:mm:ss".
package com.lorvemex.core.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import com.lorvemex.core.dates.LocalTime;

public class LocalTimeAdapter extends XmlAdapter<String, LocalTime> {
    public LocalTimeAdapter() { }
    public LocalTime unmarshal(String v) { return v == null || v.trim().isEmpty() ? null : LocalTime.valueOf(v); }
    public String marshal(LocalTime v) { return v == null ? null : v.toString(); }
}
