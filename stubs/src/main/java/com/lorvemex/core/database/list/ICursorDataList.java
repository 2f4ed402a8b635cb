// Stand-in for the absent framework: a list read row by row.
package com.lorvemex.core.database.list;


public interface ICursorDataList<E> extends Iterable<E> {
}
