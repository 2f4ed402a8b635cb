// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database;


public interface IDataAccessTransaction {
    void commit() throws DatabaseException;
    void rollback() throws DatabaseException;
}
