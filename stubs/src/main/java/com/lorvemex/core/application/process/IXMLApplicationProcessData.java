// Stand-in for the absent framework: process data that can be written to XML.
package com.lorvemex.core.application.process;


public interface IXMLApplicationProcessData extends IApplicationProcessData {
    void addAll(IApplicationProcessData other);
    Integer getIntegerData(String name, int defaultValue);
}
