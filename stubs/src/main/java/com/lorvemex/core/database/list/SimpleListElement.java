// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;

import java.util.Map;

public class SimpleListElement implements IKeyedListElement<Object> {
    public SimpleListElement() { }
    public SimpleListElement(IDataList<SimpleListElement> list, Object[] values, Object key, Object description) { }
    public Object getKey() { return null; }
    public Map<String,Object> getData() { return null; }
}
