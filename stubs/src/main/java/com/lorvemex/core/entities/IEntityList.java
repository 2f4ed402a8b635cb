// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;

import java.util.List;

public interface IEntityList<E> extends List<E> {
}
