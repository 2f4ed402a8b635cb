// Stand-in for the absent framework: a plain list of entities.
package com.lorvemex.core.entities;

import java.util.ArrayList;
import java.util.Arrays;

public class SimpleEntityList<E> extends ArrayList<E> implements IEntityList<E> {
    private static final long serialVersionUID = 1L;

    public SimpleEntityList() { }

    /** Fills the target, which is at least as long as this list, with its entities in order. */
    public void getAsArray(IEntity[] target) { toArray(target); }

    /** Replaces the content by the source's entities; null leaves the list empty. */
    @SuppressWarnings("unchecked")
    public void populateFromArray(IEntity[] source) {
        clear();
        if (source != null) {
            addAll((java.util.List<E>) Arrays.asList(source));
        }
    }
}
