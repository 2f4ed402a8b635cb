// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.schema;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IIndex;

public class SchemaManager {
    public SchemaManager() { }
    public void createEntitySchema(IDBConnection conn, IEntityMapping mapping) throws DatabaseException {}
    public void recreateIndex(IDBConnection conn, IEntityMapping mapping, IIndex index) throws DatabaseException {}
}
