// Stand-in for the absent framework: the filters, order, page and lock of a list request.
package com.lorvemex.core.servers;

import java.util.ArrayList;
import java.util.List;

import com.lorvemex.core.listFilters.IListFilter;

public class ListCriteria implements IListCriteria {
    private static final long serialVersionUID = 1L;
    private List<IListFilter> filters = new ArrayList<>();
    private final List<IOrderByProperty> orderByProperties = new ArrayList<>();
    private PageInfo pageInfo;
    private LockType lockType;

    public ListCriteria() { }

    public List<IListFilter> getFilters() { return filters; }

    public void setFilters(List<IListFilter> filters) { this.filters = filters != null ? filters : new ArrayList<>(); }

    public List<IOrderByProperty> getOrderByProperties() { return orderByProperties; }

    public void addOrderByProperty(IOrderByProperty property) { orderByProperties.add(property); }

    /** The page to give, or null for every row. */
    public PageInfo getPageInfo() { return pageInfo; }

    public void setPageInfo(PageInfo pageInfo) { this.pageInfo = pageInfo; }

    /** The lock to take, or null for the list's own. */
    public LockType getLockType() { return lockType; }

    public void setLockType(LockType lockType) { this.lockType = lockType; }
}
