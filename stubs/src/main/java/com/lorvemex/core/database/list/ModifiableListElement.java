// Stand-in for the absent framework: a copy of a list element whose description can be set.
package com.lorvemex.core.database.list;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModifiableListElement<K> implements IKeyedListElement<K> {
    private final K key;
    private final Map<String, Object> data;
    private String description;

    public ModifiableListElement(IKeyedListElement<K> source) {
        this.key = source.getKey();
        this.data = new LinkedHashMap<>(source.getData());
    }

    public K getKey() { return key; }

    public Map<String, Object> getData() { return data; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String toString() { return description != null ? description : key + " " + data; }
}
