// Stand-in for the absent framework: process data, the items an action reads and writes, keyed by name.
package com.lorvemex.core.application.process;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Items keyed by their data type's name, so a lookup by String and one by data type meet. An item
 * may be present with a null value.
 */
public class ApplicationProcessData implements IApplicationProcessData, Serializable {
    private static final long serialVersionUID = 1L;
    private final Map<String, IApplicationProcessDataType> types = new LinkedHashMap<>();
    private final Map<String, Object> values = new LinkedHashMap<>();

    public ApplicationProcessData() { }

    public boolean containsData(IApplicationProcessDataType type) { return values.containsKey(type.getName()); }

    public boolean containsNotNullData(IApplicationProcessDataType type) { return containsNotNullData(type.getName()); }

    public boolean containsNotNullData(String name) { return values.get(name) != null; }

    public Object getData(IApplicationProcessDataType type) throws NoApplicationDataElementException {
        return getData(type.getName());
    }

    public Object getData(String name) throws NoApplicationDataElementException {
        if (!values.containsKey(name)) {
            throw new NoApplicationDataElementException("No process data named '" + name + "'");
        }
        return values.get(name);
    }

    public Object get(IApplicationProcessDataType type) { return values.get(type.getName()); }

    public void setData(IApplicationProcessDataType type, Object value) throws ApplicationProcessException {
        types.put(type.getName(), type);
        values.put(type.getName(), value);
    }

    public Iterator<IApplicationProcessDataType> iterator() { return types.values().iterator(); }

    @Override
    public String toString() { return values.toString(); }
}
