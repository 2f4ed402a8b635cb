// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;

import java.util.ArrayList;

public class SimpleEntityList<E> extends ArrayList<E> implements IEntityList<E> {
    public SimpleEntityList() { }
    public void getAsArray(IEntity[] target) {}
    public void populateFromArray(IEntity[] source) {}
}
