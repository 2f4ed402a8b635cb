// Stand-in for the absent framework: the server of an entity: load, save, delete and list.
package com.lorvemex.core.servers;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import java.util.List;

public interface IServer<K extends IEntityKey, E extends IKeyedEntity<K> > {
    E load(K key, LockType lockType) throws DatabaseException;
    void save(E entity) throws DatabaseException;
    void insert(E entity) throws DatabaseException;
    void update(E entity) throws DatabaseException;
    void delete(K key) throws DatabaseException;
    boolean checkExists(K key) throws DatabaseException;
    List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException;
    int countAll(String methodName, IListCriteria criteria) throws DatabaseException;
    IListMetaData getListMetaData(String methodName) throws DatabaseException;
}
