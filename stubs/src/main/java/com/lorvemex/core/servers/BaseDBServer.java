// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.servers;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import java.util.Date;
import java.util.List;
import javax.xml.namespace.QName;

public abstract class BaseDBServer<K extends IEntityKey, E extends IKeyedEntity<K> > implements IServer<K,E> {
    public BaseDBServer() { }
    public QName getServerQName() throws DatabaseException { return null; }
    public int purge(Date purgeDate) throws DatabaseException { return 0; }
    public int countAll(String methodName, IListCriteria criteria) throws DatabaseException { return 0; }
    public IEntityMapping getEntityMapping() throws DatabaseException { return null; }
    public E load(K key, LockType lockType) throws DatabaseException { return null; }
    public void save(E entity) throws DatabaseException {}
    public void insert(E entity) throws DatabaseException {}
    public void update(E entity) throws DatabaseException {}
    public void delete(K key) throws DatabaseException {}
    public boolean checkExists(K key) throws DatabaseException { return false; }
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException { return null; }
    protected List<IKeyedListElement> list(String methodName, IListCriteria criteria, List<String> columns) throws DatabaseException { return null; }
    protected List<IKeyedListElement> list(String methodName, IListCriteria criteria, List<String> columns, boolean distinct) throws DatabaseException { return null; }
    public IListMetaData getListMetaData(String methodName) throws DatabaseException { return null; }
    protected String getColumnName(IQueryTranslator translator, IEntityMapping mapping, String propertyName) { return null; }
}
