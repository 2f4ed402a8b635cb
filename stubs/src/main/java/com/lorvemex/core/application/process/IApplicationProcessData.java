// Stand-in for the absent framework: process data, the items an action reads and writes.
package com.lorvemex.core.application.process;

import java.util.Iterator;

public interface IApplicationProcessData extends Iterable<IApplicationProcessDataType> {
    boolean containsData(IApplicationProcessDataType type);
    boolean containsNotNullData(IApplicationProcessDataType type);
    boolean containsNotNullData(String name);
    Object getData(IApplicationProcessDataType type) throws NoApplicationDataElementException;
    Object getData(String name) throws NoApplicationDataElementException;
    Object get(IApplicationProcessDataType type);
    void setData(IApplicationProcessDataType type, Object value) throws ApplicationProcessException;
    Iterator<IApplicationProcessDataType> iterator();
}
