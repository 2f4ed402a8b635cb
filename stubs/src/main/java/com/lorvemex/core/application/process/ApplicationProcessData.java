// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;

import java.util.Iterator;

public class ApplicationProcessData implements IApplicationProcessData {
    public ApplicationProcessData() { }
    public boolean containsData(IApplicationProcessDataType type) { return false; }
    public boolean containsNotNullData(IApplicationProcessDataType type) { return false; }
    public boolean containsNotNullData(String name) { return false; }
    public Object getData(IApplicationProcessDataType type) throws NoApplicationDataElementException { return null; }
    public Object getData(String name) throws NoApplicationDataElementException { return null; }
    public Object get(IApplicationProcessDataType type) { return null; }
    public void setData(IApplicationProcessDataType type, Object value) throws ApplicationProcessException {}
    public Iterator<IApplicationProcessDataType> iterator() { return null; }
}
