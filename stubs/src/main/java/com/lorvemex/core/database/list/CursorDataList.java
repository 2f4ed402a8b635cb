// Stand-in for the absent framework: a list read row by row, over the rows of a list query.
package com.lorvemex.core.database.list;

import java.util.Iterator;

public class CursorDataList<E> implements ICursorDataList<E> {
    private final Iterable<E> rows;

    public CursorDataList(Iterable<E> rows) { this.rows = rows; }

    public Iterator<E> iterator() { return rows.iterator(); }
}
