// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;

import java.util.ArrayList;

public class PagedArrayList<E> extends ArrayList<E> {
    public PagedArrayList() { }
    public PagedArrayList(String[] columnNames) { }
}
