// Stand-in for the absent framework: a page of list elements that knows its data column names.
package com.lorvemex.core.database.list;

import java.util.ArrayList;

public class PagedArrayList<E> extends ArrayList<E> implements IDataList<E> {
    private static final long serialVersionUID = 1L;
    private final String[] columnNames;

    public PagedArrayList(String[] columnNames) { this.columnNames = columnNames; }

    public String[] getColumnNames() { return columnNames; }
}
