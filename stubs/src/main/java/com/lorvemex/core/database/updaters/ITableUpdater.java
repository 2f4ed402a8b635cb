// Stand-in for the absent framework: changes tables and indexes to follow a mapping.
package com.lorvemex.core.database.updaters;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.persistence.mapping.IEntityMapping;

public interface ITableUpdater {
    void createIndex(IDBConnection conn, String tableName, String indexName, String[] columns, boolean unique) throws DatabaseException;
    void dropIndex(IDBConnection conn, String tableName, String indexName) throws DatabaseException;
    void applyIndexes(IDBConnection conn, IEntityMapping mapping) throws DatabaseException;
    void updateTable(IDBConnection conn, IEntityMapping newMapping, IEntityMapping oldMapping, boolean b1, boolean b2, boolean b3) throws DatabaseException;
}
