// Stand-in for the absent framework: a server of one list of an entity.
package com.lorvemex.core.servers;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import java.util.List;

public interface IListServer {
    List<IKeyedListElement> list(String methodName, IListCriteria criteria) throws DatabaseException;
}
