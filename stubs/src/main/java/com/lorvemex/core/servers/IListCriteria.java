// Stand-in for the absent framework: the filters, order, page and lock of a list request.
package com.lorvemex.core.servers;

import com.lorvemex.core.listFilters.IListFilter;
import java.io.Serializable;
import java.util.List;

public interface IListCriteria extends Serializable {
    List<IListFilter> getFilters();
    void setFilters(List<IListFilter> filters);
    List<IOrderByProperty> getOrderByProperties();
    void addOrderByProperty(IOrderByProperty property);
    PageInfo getPageInfo();
    void setPageInfo(PageInfo pageInfo);
    LockType getLockType();
}
