// Stand-in for the absent framework: a list filter that offers a list of entities to pick from.
package com.lorvemex.core.listFilters;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlTransient;

import com.lorvemex.core.persistence.mapping.ListDefinition;
import com.lorvemex.core.servers.IListMetaData;

@XmlTransient
public abstract class EntityListFilter implements IListFilter {
    private static final long serialVersionUID = 1L;

    public EntityListFilter() { }

    /** The registered name of the filter class. */
    public String getName() { return getClass().getSimpleName(); }

    /** Not used: it offers a list, it does not compare. */
    public void setComparisonOperator(ComparisonOperators operator) { }

    /** Not used: it offers a list, it does not compare. */
    public void setOrNull(boolean orNull) { }

    /** The list to pick from, narrowed by the given filters. */
    public List<?> getList(List<IListFilter> filters, Locale locale) throws ListFilterException {
        return loadList(filters != null ? filters : new ArrayList<>(), locale);
    }

    protected abstract List<?> loadList(List<IListFilter> filters, Locale locale) throws ListFilterException;

    /** The filters the list accepts: those its definition names, and compounds made of such only. */
    protected List<IListFilter> getAppropriateFilters(IListMetaData metaData, List<IListFilter> filters) {
        List<IListFilter> result = new ArrayList<>();
        for (IListFilter filter : filters) {
            if (accepts(metaData, filter)) {
                result.add(filter);
            }
        }
        return result;
    }

    private static boolean accepts(IListMetaData metaData, IListFilter filter) {
        if (filter instanceof CompoundListFilter) {
            return ((CompoundListFilter) filter).getFilters().stream().allMatch(f -> accepts(metaData, f));
        }
        return metaData instanceof ListDefinition && ((ListDefinition) metaData).getFilterProperty(filter.getName()) != null;
    }
}
