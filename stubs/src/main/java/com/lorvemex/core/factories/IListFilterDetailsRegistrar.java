// Stand-in for the absent framework: registers list filter details with the list filter factory.
package com.lorvemex.core.factories;


public interface IListFilterDetailsRegistrar {
    void registerListFilterDetails(IListFilterDetailsListFilterFactory factory);
}
