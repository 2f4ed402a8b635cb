// Stand-in for the absent framework: a list element: the entity key and the data by property name.
package com.lorvemex.core.database.list;

import java.util.Map;

public interface IKeyedListElement<K> {
    K getKey();
    Map<String,Object> getData();
}
