// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.servers;

import com.lorvemex.core.listFilters.IListFilter;
import java.util.List;

public class ListCriteria implements IListCriteria {
    public ListCriteria() { }
    public List<IListFilter> getFilters() { return null; }
    public void setFilters(List<IListFilter> filters) {}
    public List<IOrderByProperty> getOrderByProperties() { return null; }
    public void addOrderByProperty(IOrderByProperty property) {}
    public PageInfo getPageInfo() { return null; }
    public void setPageInfo(PageInfo pageInfo) {}
    public LockType getLockType() { return null; }
}
