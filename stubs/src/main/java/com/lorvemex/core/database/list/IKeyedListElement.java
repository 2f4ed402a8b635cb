// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;

import java.util.Map;

public interface IKeyedListElement<K> {
    K getKey();
    Map<String,Object> getData();
}
