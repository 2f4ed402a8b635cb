// Stand-in for the absent framework: the server of an entity, persisting it through its mapping over JDBC.
package com.lorvemex.core.servers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.WrappedDBConnection;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.list.InMemoryPagedListDAO;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.IValidatingEntity;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.EntityRegistry;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.localisation.MessageResources;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.PropertyAccess;
import com.lorvemex.core.persistence.mapping.EntityMapping;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.persistence.mapping.ListDefinition;
import com.lorvemex.core.persistence.mapping.PropertyMapping;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.XMLSerializerUtil;

/**
 * Works in the thread's current session, each call in a (nested) transaction of its own. Columns
 * hold the mapped properties; an objectXML column holds the entity's XML, and an entity loads from
 * it with the other non-null columns set over it. A validating entity is validated and a
 * timestamped entity gets lastUpdated on each insert and update; a generated key is handed back
 * through setKeyProperties after the insert. A generated column is left to the database on insert
 * and update.
 */
public abstract class BaseDBServer<K extends IEntityKey, E extends IKeyedEntity<K>> implements IServer<K, E> {
    public BaseDBServer() { }

    /** The QName the registry registers this server class under. */
    public QName getServerQName() throws DatabaseException {
        for (EntityRegistry.Entry entry : EntityRegistry.getInstance().getEntries()) {
            if (getClass().getName().equals(entry.getServerClassName())) {
                return entry.getQName();
            }
        }
        throw new DatabaseException("ConfigurationError", "No entity is registered with the server " + getClass().getName());
    }

    /** The rows older than the date (by the mapping's purge property) deleted; gives how many. */
    public int purge(Date purgeDate) throws DatabaseException {
        IEntityMapping mapping = getEntityMapping();
        String property = ((EntityMapping) mapping).getPurgeProperty();
        IPropertyMapping column = mapping.getPropertyMapping(property);
        if (column == null) {
            throw new DatabaseException("ConfigurationError", "The mapping of " + getServerQName() + " maps no purge property " + property);
        }
        return work(session -> {
            IQueryTranslator translator = session.getQueryTranslator();
            try (PreparedStatement stmt = prepare(session, "DELETE FROM " + table(translator, mapping) + " WHERE "
                    + translator.escapeReservedWords(column.getColumnName()) + " < ?", false)) {
                translator.bindVariable(stmt, 1, purgeDate, column.getColumnType());
                return stmt.executeUpdate();
            }
        });
    }

    public int countAll(String methodName, IListCriteria criteria) throws DatabaseException {
        InMemoryPagedListDAO dao = listDAO(methodName, criteria);
        return work(session -> dao.count(criteria));
    }

    public IEntityMapping getEntityMapping() throws DatabaseException {
        IEntityMapping mapping = MappingManager.getInstance().getMapping(getServerQName());
        if (mapping == null) {
            throw new DatabaseException("ConfigurationError", "No mapping registered for " + getServerQName());
        }
        return mapping;
    }

    /** NoSuchRecordException when there is no row of the key. */
    @SuppressWarnings("unchecked")
    public E load(K key, LockType lockType) throws DatabaseException {
        IEntityMapping mapping = getEntityMapping();
        return work(session -> {
            IQueryTranslator translator = session.getQueryTranslator();
            try (PreparedStatement stmt = prepare(session, "SELECT * FROM " + table(translator, mapping) + " WHERE " + keyCondition(translator, mapping), true)) {
                bindKey(translator, stmt, 1, mapping, key);
                try (ResultSet rs = stmt.executeQuery()) {
                    if (!rs.next()) {
                        throw new NoSuchRecordException("No " + getServerQName() + " " + describe(key));
                    }
                    E entity = null;
                    PropertyMapping xml = objectXML(mapping);
                    Object text = xml == null ? null : translator.retrieveVariable(rs, xml);
                    if (text != null) {
                        entity = (E) XMLDeserializerUtil.getInstance().createFromXML((String) PropertyAccess.convert(text, String.class));
                    } else {
                        entity = newEntity();
                    }
                    for (PropertyMapping p : properties(mapping)) {
                        Object value = translator.retrieveVariable(rs, p);
                        if (!p.getIsObjectXML() && (value != null || text == null)) {
                            PropertyAccess.set(entity, p.getPropertyName(), value);
                        }
                    }
                    entity.setKeyProperties(key);
                    return entity;
                }
            }
        });
    }

    /** Inserts when no row has the entity's key (or its generated key is unset), else updates. */
    public void save(E entity) throws DatabaseException {
        PropertyMapping generated = generatedKey(getEntityMapping());
        Object id = generated == null ? null : get(entity, generated.getPropertyName());
        boolean unset = generated != null && (id == null || String.valueOf(id).matches("|null|0"));
        if (unset || !checkExists(entity.getKey())) {
            insert(entity);
        } else {
            update(entity);
        }
    }

    @SuppressWarnings("unchecked")
    public void insert(E entity) throws DatabaseException {
        IEntityMapping mapping = getEntityMapping();
        validate(entity);
        stamp(entity);
        PropertyMapping generated = generatedKey(mapping);
        work(session -> {
            IQueryTranslator translator = session.getQueryTranslator();
            List<String> columns = new ArrayList<>();
            List<String> marks = new ArrayList<>();
            List<PropertyMapping> bound = new ArrayList<>();
            for (PropertyMapping p : properties(mapping)) {
                if (!p.getIsGenerated()) {
                    columns.add(translator.escapeReservedWords(p.getColumnName()));
                    marks.add("?");
                    bound.add(p);
                }
            }
            String sql = "INSERT INTO " + table(translator, mapping) + " (" + String.join(", ", columns) + ") VALUES (" + String.join(", ", marks) + ")";
            Connection jdbc = ((WrappedDBConnection) session.getConnection()).getConnection();
            try (PreparedStatement stmt = generated == null ? jdbc.prepareStatement(sql) : jdbc.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
                for (int i = 0; i < bound.size(); i++) {
                    translator.bindVariable(stmt, i + 1, value(entity, bound.get(i)), bound.get(i).getColumnType());
                }
                stmt.executeUpdate();
                if (generated != null) {
                    try (ResultSet keys = stmt.getGeneratedKeys()) {
                        keys.next();
                        E fresh = newEntity();
                        PropertyAccess.set(fresh, generated.getPropertyName(), keys.getLong(1));
                        entity.setKeyProperties(fresh.getKey());
                    }
                }
            }
            return null;
        });
    }

    /** NoSuchRecordException when there is no row of the entity's key. */
    public void update(E entity) throws DatabaseException {
        IEntityMapping mapping = getEntityMapping();
        validate(entity);
        stamp(entity);
        work(session -> {
            IQueryTranslator translator = session.getQueryTranslator();
            List<String> sets = new ArrayList<>();
            List<PropertyMapping> bound = new ArrayList<>();
            for (PropertyMapping p : properties(mapping)) {
                if (!p.getIsPrimaryKey() && !p.getIsGenerated()) {
                    sets.add(translator.escapeReservedWords(p.getColumnName()) + " = ?");
                    bound.add(p);
                }
            }
            if (bound.isEmpty()) {
                return null;
            }
            try (PreparedStatement stmt = prepare(session, "UPDATE " + table(translator, mapping) + " SET " + String.join(", ", sets)
                    + " WHERE " + keyCondition(translator, mapping), false)) {
                for (int i = 0; i < bound.size(); i++) {
                    translator.bindVariable(stmt, i + 1, value(entity, bound.get(i)), bound.get(i).getColumnType());
                }
                bindKey(translator, stmt, bound.size() + 1, mapping, entity.getKey());
                if (stmt.executeUpdate() == 0) {
                    throw new NoSuchRecordException("No " + getServerQName() + " " + describe(entity.getKey()));
                }
            }
            return null;
        });
    }

    public void delete(K key) throws DatabaseException {
        IEntityMapping mapping = getEntityMapping();
        work(session -> {
            IQueryTranslator translator = session.getQueryTranslator();
            try (PreparedStatement stmt = prepare(session, "DELETE FROM " + table(translator, mapping) + " WHERE " + keyCondition(translator, mapping), false)) {
                bindKey(translator, stmt, 1, mapping, key);
                stmt.executeUpdate();
            }
            return null;
        });
    }

    public boolean checkExists(K key) throws DatabaseException {
        IEntityMapping mapping = getEntityMapping();
        return work(session -> {
            IQueryTranslator translator = session.getQueryTranslator();
            try (PreparedStatement stmt = prepare(session, "SELECT COUNT(*) FROM " + table(translator, mapping) + " WHERE " + keyCondition(translator, mapping), true)) {
                bindKey(translator, stmt, 1, mapping, key);
                try (ResultSet rs = stmt.executeQuery()) {
                    return rs.next() && rs.getInt(1) > 0;
                }
            }
        });
    }

    /** The list "listAll" with its definition's columns. */
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
        return list("listAll", criteria, null);
    }

    /** The list of the definition of that method name; data keyed by the given properties (null: the definition's). */
    protected List<IKeyedListElement> list(String methodName, IListCriteria criteria, List<String> columns) throws DatabaseException {
        InMemoryPagedListDAO dao = listDAO(methodName, criteria);
        if (columns != null) {
            dao.setDataColumns(columns.toArray(new String[0]));
        }
        return work(session -> dao.list(criteria));
    }

    /** As list(methodName, criteria, columns); nothing is cached either way. */
    protected List<IKeyedListElement> list(String methodName, IListCriteria criteria, List<String> columns, boolean cacheable) throws DatabaseException {
        return list(methodName, criteria, columns);
    }

    /** The list definition of that method name in the mapping, or null. */
    public IListMetaData getListMetaData(String methodName) throws DatabaseException {
        return ((EntityMapping) getEntityMapping()).getListDefinition(methodName);
    }

    /** The column of a property (the property name when unmapped), escaped. */
    protected String getColumnName(IQueryTranslator translator, IEntityMapping mapping, String propertyName) {
        IPropertyMapping property = mapping.getPropertyMapping(propertyName);
        return translator.escapeReservedWords(property != null ? property.getColumnName() : propertyName);
    }

    private InMemoryPagedListDAO listDAO(String methodName, IListCriteria criteria) throws DatabaseException {
        ListDefinition definition = (ListDefinition) getListMetaData(methodName);
        if (definition == null) {
            throw new DatabaseException("ConfigurationError", "The mapping of " + getServerQName() + " defines no list " + methodName);
        }
        InMemoryPagedListDAO dao = new InMemoryPagedListDAO(DataAccessContext.getCurrentSession());
        dao.setEntityMapping(getEntityMapping());
        dao.setEntityQName(getServerQName());
        dao.setListMetaData(definition);
        dao.setDataColumns(definition.getColumns().toArray(new String[0]));
        dao.setLockType(criteria.getLockType());
        return dao;
    }

    private interface Work<T> {
        T run(IDataAccessSession session) throws DatabaseException, SQLException, ReflectiveOperationException, XMLParseException;
    }

    /** Runs the work in a nested transaction of the current session. */
    private <T> T work(Work<T> work) throws DatabaseException {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction tx = session.beginTransaction();
        boolean done = false;
        try {
            T result = work.run(session);
            done = true;
            return result;
        } catch (SQLException e) {
            throw session.getQueryTranslator().translateException(e);
        } catch (ReflectiveOperationException | RuntimeException | XMLParseException e) {
            throw new DatabaseException("InvalidData", "Cannot map " + getServerQName() + ": " + e, e);
        } finally {
            if (done) {
                tx.commit();
            } else {
                tx.rollback();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private E newEntity() throws DatabaseException {
        try {
            return (E) EntityFactory.getInstance().getEntityByName(getServerQName());
        } catch (UnknownEntityException e) {
            throw new DatabaseException("ConfigurationError", e.getMessage(), e);
        }
    }

    /** A validating entity that breaks a rule is refused, error code "BrokenRules", with the rules' messages. */
    private static void validate(IKeyedEntity<?> entity) throws DatabaseException {
        List<IBrokenRule> broken = entity instanceof IValidatingEntity ? ((IValidatingEntity) entity).validate() : List.of();
        if (!broken.isEmpty()) {
            throw new DatabaseException("BrokenRules", broken.stream().map(rule -> MessageResources.getLocalizedMessage(
                rule.getMessageBaseName(), null, rule.getMessageKey(), null)).collect(Collectors.joining(" ")));
        }
    }

    private static void stamp(IKeyedEntity<?> entity) {
        if (entity instanceof ITimestampedEntity) {
            ((ITimestampedEntity) entity).setLastUpdated(new Date());
        }
    }

    /** A column's value: the property's, or the entity's XML for the objectXML column (bindVariable makes a BLOB's bytes). */
    private Object value(E entity, PropertyMapping p) throws DatabaseException {
        if (!p.getIsObjectXML()) {
            return get(entity, p.getPropertyName());
        }
        try {
            return XMLSerializerUtil.getInstance().getXML(entity);
        } catch (Exception e) {
            throw new DatabaseException("InvalidData", "Cannot write " + getServerQName() + " as XML: " + e, e);
        }
    }

    private Object get(Object bean, String path) throws DatabaseException {
        try {
            return PropertyAccess.get(bean, path);
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("ConfigurationError", "Cannot read property " + path + " of " + getServerQName() + ": " + e, e);
        }
    }

    /** Binds the key's column values from an entity given the key. */
    private void bindKey(IQueryTranslator translator, PreparedStatement stmt, int index, IEntityMapping mapping, K key) throws DatabaseException, SQLException {
        E holder = newEntity();
        holder.setKeyProperties(key);
        for (PropertyMapping p : properties(mapping)) {
            if (p.getIsPrimaryKey()) {
                translator.bindVariable(stmt, index++, get(holder, p.getPropertyName()), p.getColumnType());
            }
        }
    }

    private static String keyCondition(IQueryTranslator translator, IEntityMapping mapping) {
        List<String> conditions = new ArrayList<>();
        for (PropertyMapping p : properties(mapping)) {
            if (p.getIsPrimaryKey()) {
                conditions.add(translator.escapeReservedWords(p.getColumnName()) + " = ?");
            }
        }
        return String.join(" AND ", conditions);
    }

    private static List<PropertyMapping> properties(IEntityMapping mapping) {
        List<PropertyMapping> result = new ArrayList<>();
        for (IPropertyMapping p : mapping.getPropertyMappings()) {
            if (!((PropertyMapping) p).getIsColumnOnly()) {
                result.add((PropertyMapping) p);
            }
        }
        return result;
    }

    private static PropertyMapping generatedKey(IEntityMapping mapping) {
        return properties(mapping).stream().filter(p -> p.getIsPrimaryKey() && p.getIsGenerated()).findFirst().orElse(null);
    }

    private static PropertyMapping objectXML(IEntityMapping mapping) {
        return properties(mapping).stream().filter(PropertyMapping::getIsObjectXML).findFirst().orElse(null);
    }

    private static String table(IQueryTranslator translator, IEntityMapping mapping) { return translator.escapeReservedWords(mapping.getTableName()); }

    private static PreparedStatement prepare(IDataAccessSession session, String sql, boolean readOnly) throws DatabaseException {
        return ((WrappedDBConnection) session.getConnection()).prepareStatement(sql, readOnly);
    }

    private static String describe(IEntityKey key) {
        StringBuilder text = new StringBuilder();
        for (String[] component : key.getComponents()) {
            text.append(text.length() == 0 ? "" : ", ").append(component[0]).append('=').append(component[1]);
        }
        return text.toString();
    }
}
