// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;

import java.util.List;

public interface IDataList<E> extends List<E> {
    String[] getColumnNames();
}
