// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.list;


public interface ICursorDataList<E> extends Iterable<E> {
}
