// Stand-in for the absent framework: a (nested) transaction of a data session.
package com.lorvemex.core.database;


public interface IDataAccessTransaction {
    void commit() throws DatabaseException;
    void rollback() throws DatabaseException;
}
