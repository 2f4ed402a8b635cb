// Stand-in for the absent framework: the list filters registered by the registrars on the class path.
package com.lorvemex.core.factories;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ServiceLoader;

import com.lorvemex.core.listFilters.IListFilter;

/**
 * Registrars are listed in META-INF/services/com.lorvemex.core.factories.IListFilterDetailsRegistrar;
 * each adds its filters' details; a filter is made from its class when asked for by name.
 */
public class ListFilterFactory implements IListFilterDetailsListFilterFactory {
    private static ListFilterFactory instance;
    private final Map<String, ListFilterDetails> filters = new LinkedHashMap<>();

    public static synchronized ListFilterFactory getInstance() {
        if (instance == null) {
            instance = new ListFilterFactory();
            for (IListFilterDetailsRegistrar registrar : ServiceLoader.load(IListFilterDetailsRegistrar.class)) {
                registrar.registerListFilterDetails(instance);
            }
        }
        return instance;
    }

    public void addListFilter(ListFilterDetails details) { filters.put(details.getName(), details); }

    /** A new list filter of the class registered under the name; null when none is. */
    public IListFilter createListFilter(String name) throws ReflectiveOperationException {
        ListFilterDetails details = filters.get(name);
        return details == null ? null : (IListFilter) Class.forName(details.getClassName()).getDeclaredConstructor().newInstance();
    }
}
