// Stand-in for the absent framework: a data session (one connection; transactions nest).
package com.lorvemex.core.database;

import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.servers.LockType;
import javax.xml.namespace.QName;

public interface IDataAccessSession extends AutoCloseable {
    IDataAccessTransaction beginTransaction() throws DatabaseException;
    void close() throws DatabaseException;
    IConnection getConnection() throws DatabaseException;
    IQueryTranslator getQueryTranslator() throws DatabaseException;
    IInMemoryPagedListDAO createListDAO() throws DatabaseException;
    String getEntityCacheId();
    String getListCacheId();
    IEntity load(QName entityQName, String primaryId, LockType lockType) throws DatabaseException;
}
