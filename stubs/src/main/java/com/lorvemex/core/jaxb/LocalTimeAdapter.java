// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.jaxb;

import com.lorvemex.core.dates.LocalTime;
import javax.xml.bind.annotation.adapters.XmlAdapter;

public class LocalTimeAdapter extends XmlAdapter<String,LocalTime> {
    public LocalTimeAdapter() { }
    public LocalTime unmarshal(String v) { return null; }
    public String marshal(LocalTime v) { return null; }
}
