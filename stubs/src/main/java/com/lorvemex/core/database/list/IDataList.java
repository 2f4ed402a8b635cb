// Stand-in for the absent framework: a list of list elements that knows its data column names.
package com.lorvemex.core.database.list;

import java.util.List;

public interface IDataList<E> extends List<E> {
    String[] getColumnNames();
}
