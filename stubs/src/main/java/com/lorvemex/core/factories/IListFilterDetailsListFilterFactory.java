// Stand-in for the absent framework: takes the list filter details registrars add.
package com.lorvemex.core.factories;


public interface IListFilterDetailsListFilterFactory {
    void addListFilter(ListFilterDetails details);
}
