// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.servers;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import java.util.List;

public interface IListServer {
    List<IKeyedListElement> list(String methodName, IListCriteria criteria) throws DatabaseException;
}
