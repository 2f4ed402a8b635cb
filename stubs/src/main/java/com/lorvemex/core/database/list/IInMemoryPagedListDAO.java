// Stand-in for the absent framework: a list query with filters, order and page.
package com.lorvemex.core.database.list;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;
import com.lorvemex.core.servers.LockType;
import java.util.List;
import javax.xml.namespace.QName;

public interface IInMemoryPagedListDAO {
    void setListMetaData(IListMetaData metaData);
    void setSql(String sql);
    void setEntityQName(QName entityQName);
    void setCacheable(boolean cacheable);
    void setDataColumns(String[] columns);
    void setLockType(LockType lockType);
    void addJoin(IEntityJoin join);
    List<IListFilter> getFilters();
    List<IKeyedListElement> list(IListCriteria criteria) throws DatabaseException;
}
