// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;

import java.util.ArrayList;

public class DataList<E> extends ArrayList<E> implements IDataList<E> {
    public DataList() { }
    public DataList(String[] columnNames) { }
    public String[] getColumnNames() { return null; }
}
