// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;

import java.util.Map;

public class ModifiableListElement<K> implements IKeyedListElement<K> {
    public ModifiableListElement() { }
    public ModifiableListElement(IKeyedListElement<K> source) { }
    public K getKey() { return null; }
    public Map<String,Object> getData() { return null; }
    public void setDescription(String description) {}
}
