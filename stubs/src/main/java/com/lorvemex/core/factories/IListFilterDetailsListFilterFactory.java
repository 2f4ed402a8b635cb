// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.factories;


public interface IListFilterDetailsListFilterFactory {
    void addListFilter(ListFilterDetails details);
}
