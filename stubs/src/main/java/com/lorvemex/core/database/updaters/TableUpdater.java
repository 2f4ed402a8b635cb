// Stand-in for the absent framework: changes tables and indexes to follow a mapping.
package com.lorvemex.core.database.updaters;

import java.util.Collections;

import com.lorvemex.core.database.Column;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.queryTranslators.UnsupportedTypeException;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IIndex;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.persistence.mapping.Index;
import com.lorvemex.core.persistence.mapping.PropertyMapping;

public class TableUpdater implements ITableUpdater {
    public void createIndex(IDBConnection conn, String tableName, String indexName, String[] columns, boolean unique) throws DatabaseException {
        SchemaManager.execute(conn, conn.getQueryTranslator().getCreateIndexSQL(tableName, indexName, unique, columns));
    }

    public void dropIndex(IDBConnection conn, String tableName, String indexName) throws DatabaseException {
        SchemaManager.execute(conn, conn.getQueryTranslator().getDropIndexSQL(tableName, indexName));
    }

    /** Creates each index of the mapping that does not exist yet. */
    public void applyIndexes(IDBConnection conn, IEntityMapping mapping) throws DatabaseException {
        for (IIndex index : mapping.getIndexes()) {
            try {
                createIndex(conn, mapping.getTableName(), index.getIndexName(), ((Index) index).getColumns(), ((Index) index).isUnique());
            } catch (DatabaseException e) {
                if (!"ObjectAlreadyExists".equals(e.getErrorCode())) {
                    throw e;
                }
            }
        }
    }

    /** Creates the table of the new mapping, or adds the columns it lacks; then its indexes. */
    public void updateTable(IDBConnection conn, IEntityMapping newMapping, IEntityMapping oldMapping, boolean b1, boolean b2, boolean b3)
            throws DatabaseException {
        SchemaManager schema = new SchemaManager();
        if (!schema.tableExists(conn, newMapping.getTableName())) {
            schema.createEntitySchema(conn, newMapping);
            return;
        }
        for (IPropertyMapping property : newMapping.getPropertyMappings()) {
            if (!schema.columnExists(conn, newMapping.getTableName(), property.getColumnName())) {
                try {
                    PropertyMapping p = (PropertyMapping) property;
                    SchemaManager.execute(conn, conn.getQueryTranslator().getAddColumnQuery(newMapping.getTableName(), Collections.singletonList(
                        new Column(p.getColumnName(), p.getColumnType(), p.getLength(), true))));
                } catch (UnsupportedTypeException e) {
                    throw new DatabaseException("UnsupportedType", e.getMessage(), e);
                }
            }
        }
        applyIndexes(conn, newMapping);
    }
}
