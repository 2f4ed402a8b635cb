// Stand-in for the absent framework: writes a version to XML as its text.
package com.lorvemex.core.jaxb;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;

public class VersionAdapter extends XmlAdapter<String, IVersion> {
    public VersionAdapter() { }
    public IVersion unmarshal(String v) { return v == null || v.trim().isEmpty() ? null : Version.getInstance(v); }
    public String marshal(IVersion v) { return v == null ? null : v.toString(); }
}
