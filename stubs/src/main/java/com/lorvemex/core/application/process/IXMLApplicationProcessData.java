// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;


public interface IXMLApplicationProcessData extends IApplicationProcessData {
    void addAll(IApplicationProcessData other);
    Integer getIntegerData(String name, int defaultValue);
}
