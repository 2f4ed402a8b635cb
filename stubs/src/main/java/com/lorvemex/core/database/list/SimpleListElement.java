// Stand-in for the absent framework: a list element, its values keyed by the list's column names.
package com.lorvemex.core.database.list;

import java.util.LinkedHashMap;
import java.util.Map;

public class SimpleListElement implements IKeyedListElement<Object> {
    private final Object key;
    private final Map<String, Object> data = new LinkedHashMap<>();
    private final Object description;

    /** values[i] belongs to the list's column i. */
    public SimpleListElement(IDataList<SimpleListElement> list, Object[] values, Object key, Object description) {
        String[] columns = list.getColumnNames();
        for (int i = 0; i < columns.length && i < values.length; i++) {
            data.put(columns[i], values[i]);
        }
        this.key = key;
        this.description = description;
    }

    public Object getKey() { return key; }

    public Map<String, Object> getData() { return data; }

    public Object getDescription() { return description; }

    public String toString() { return key + " " + data; }
}
