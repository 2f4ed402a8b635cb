// Stand-in for the absent framework: a list of entities.
package com.lorvemex.core.entities;

import java.util.List;

public interface IEntityList<E> extends List<E> {
}
