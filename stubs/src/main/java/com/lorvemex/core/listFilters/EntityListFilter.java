// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.listFilters;

import com.lorvemex.core.servers.IListMetaData;
import java.util.List;
import java.util.Locale;

public abstract class EntityListFilter implements IListFilter {
    public EntityListFilter() { }
    public void setComparisonOperator(ComparisonOperators operator) {}
    public void setOrNull(boolean orNull) {}
    protected abstract List<?> loadList(List<IListFilter> filters, Locale locale) throws ListFilterException;
    protected List<IListFilter> getAppropriateFilters(IListMetaData metaData, List<IListFilter> filters) { return null; }
}
