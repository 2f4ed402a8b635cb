// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;


public class XMLApplicationProcessData extends ApplicationProcessData implements IXMLApplicationProcessData {
    public XMLApplicationProcessData() { }
    public void addAll(IApplicationProcessData other) {}
    public Integer getIntegerData(String name, int defaultValue) { return null; }
}
