/*
 * Registers two list filters with the factory passed in, each as a ListFilterDetails that pairs a
 * short lookup name with the fully qualified name of the filter class, so the factory can later
 * resolve the class from that name.
 */
package com.lorvemex.coreProcessing.factories;

import com.lorvemex.core.factories.IListFilterDetailsListFilterFactory;
import com.lorvemex.core.factories.IListFilterDetailsRegistrar;
import com.lorvemex.core.factories.ListFilterDetails;
import com.lorvemex.coreProcessing.changeSet.ChangeSetListFilter;
import com.lorvemex.coreProcessing.document.DocumentQueueListFilter;

/**
 * Register the list filter details information
 */
public class CoreProcessingListFilterDetails implements IListFilterDetailsRegistrar
{
    /*
     * (non-Javadoc)
     * @see com.lorvemex.core.factories.IListFilterDetailsRegistrar#registerListFilterDetails(com.lorvemex.core.factories.IListFilterDetailsListFilterFactory)
     */
    public void registerListFilterDetails(IListFilterDetailsListFilterFactory listFilterFactory)
    {
        // The class is passed by its name string, so the factory receives a class name and not a
        // filter instance.
        listFilterFactory.addListFilter(new ListFilterDetails("ChangeSetListFilter", ChangeSetListFilter.class.getName()));
        listFilterFactory.addListFilter(new ListFilterDetails("DocumentQueueListFilter", DocumentQueueListFilter.class.getName()));
    }
}
