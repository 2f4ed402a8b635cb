// Stand-in for the absent framework: builds and runs a list query of an entity's table (or of given SQL) with the
// criteria's filters, order and page.
package com.lorvemex.core.database.list;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.BaseQueryTranslator;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.factories.EntityRegistry;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.CompoundListFilter;
import com.lorvemex.core.listFilters.CustomSQLFilter;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.SelectionListFilter;
import com.lorvemex.core.listFilters.ValueListFilter;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.PropertyAccess;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.persistence.mapping.ListDefinition;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;
import com.lorvemex.core.servers.IOrderByProperty;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.servers.SortDirection;

/**
 * The source is aliased t1: the entity's table, or the given SQL as a derived table (its result
 * columns then stand for properties of the same name that the mapping lacks). Filter ids map to
 * properties through the list definition (or are property names); "alias.property" names a
 * property of a joined entity. Each element's key is made by the entity from its key columns;
 * its data holds the data columns by property name.
 */
public class InMemoryPagedListDAO implements IInMemoryPagedListDAO {
    private final IDataAccessSession session;
    private IListMetaData metaData;
    private String sql;
    private QName entityQName;
    private IEntityMapping mapping;
    private String[] dataColumns = new String[0];
    private LockType lockType;
    private final List<EntityJoin> joins = new ArrayList<>();
    private final List<IListFilter> filters = new ArrayList<>();

    public InMemoryPagedListDAO(IDataAccessSession session) { this.session = session; }

    public void setListMetaData(IListMetaData metaData) { this.metaData = metaData; }

    public void setSql(String sql) { this.sql = sql; }

    public void setEntityQName(QName entityQName) { this.entityQName = entityQName; }

    /** The mapping to use instead of the entity's registered one. */
    public void setEntityMapping(IEntityMapping mapping) { this.mapping = mapping; }

    /** Nothing is cached. */
    public void setCacheable(boolean cacheable) { }

    public void setDataColumns(String[] columns) { this.dataColumns = columns != null ? columns : new String[0]; }

    /** Row locks follow from the transaction; the lock type only gives the table hint. */
    public void setLockType(LockType lockType) { this.lockType = lockType; }

    public void addJoin(IEntityJoin join) { joins.add((EntityJoin) join); }

    /** Filters applied besides the criteria's. */
    public List<IListFilter> getFilters() { return filters; }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public List<IKeyedListElement> list(IListCriteria criteria) throws DatabaseException {
        Query query = new Query(criteria);
        List<PropertyColumn> keys = new ArrayList<>();
        for (IPropertyMapping property : mapping().getPropertyMappings()) {
            if (property.getIsPrimaryKey()) {
                keys.add(query.column(((com.lorvemex.core.persistence.mapping.PropertyMapping) property).getPropertyName()));
            }
        }
        List<PropertyColumn> data = new ArrayList<>();
        for (String column : dataColumns) {
            data.add(query.column(column));
        }
        List<String> select = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            select.add(keys.get(i).expression + " AS K" + i);
        }
        for (int i = 0; i < data.size(); i++) {
            select.add(data.get(i).expression + " AS C" + i);
        }
        String order = query.orderBy(criteria);
        String statement = "SELECT " + String.join(", ", select) + query.fromAndWhere();
        PageInfo page = criteria.getPageInfo();
        statement = translator().getLimitSQL(statement, page != null ? page.getStartRow() : 0, page != null ? page.getRowCount() : 0, order);
        DataList result = new DataList(dataColumns);
        try (PreparedStatement stmt = query.prepare(statement); ResultSet rs = stmt.executeQuery()) {
            while (rs.next()) {
                Object[] values = new Object[data.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = data.get(i).read(rs, keys.size() + i + 1);
                }
                result.add(new SimpleListElement(result, values, key(rs, keys), null));
            }
        } catch (SQLException e) {
            throw translator().translateException(e);
        }
        return result;
    }

    /** The number of rows the criteria's filters let through. */
    public int count(IListCriteria criteria) throws DatabaseException {
        Query query = new Query(criteria);
        try (PreparedStatement stmt = query.prepare("SELECT COUNT(*)" + query.fromAndWhere()); ResultSet rs = stmt.executeQuery()) {
            return rs.next() ? rs.getInt(1) : 0;
        } catch (SQLException e) {
            throw translator().translateException(e);
        }
    }

    private Object key(ResultSet rs, List<PropertyColumn> keys) throws SQLException, DatabaseException {
        EntityRegistry.Entry entry = EntityRegistry.getInstance().getEntry(entityQName != null ? entityQName : mapping().getMappedEntityQName());
        if (keys.isEmpty() || entry == null || !IKeyedEntity.class.isAssignableFrom(entry.getEntityClass())) {
            return null;
        }
        try {
            IKeyedEntity<?> entity = (IKeyedEntity<?>) entry.getEntityClass().getDeclaredConstructor().newInstance();
            for (int i = 0; i < keys.size(); i++) {
                PropertyAccess.set(entity, keys.get(i).property, keys.get(i).read(rs, i + 1));
            }
            return entity.getKey();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new DatabaseException("ConfigurationError", "Cannot make the key of " + entry.getQName() + ": " + e, e);
        }
    }

    private IEntityMapping mapping() throws DatabaseException {
        if (mapping == null) {
            mapping = MappingManager.getInstance().getMapping(entityQName);
            if (mapping == null) {
                throw new DatabaseException("ConfigurationError", "No mapping for " + entityQName);
            }
        }
        return mapping;
    }

    private BaseQueryTranslator translator() throws DatabaseException { return (BaseQueryTranslator) session.getQueryTranslator(); }

    /** A property's column in the query: its SQL and data type (null: read as it comes). */
    private final class PropertyColumn {
        final String property;
        final String expression;
        final DataType type;

        PropertyColumn(String property, String expression, DataType type) {
            this.property = property;
            this.expression = expression;
            this.type = type;
        }

        Object read(ResultSet rs, int index) throws SQLException, DatabaseException {
            return type == null ? rs.getObject(index) : translator().retrieve(rs, index, type);
        }
    }

    /** The FROM and WHERE of one list request, with the values to bind. */
    private final class Query {
        private final Set<EntityJoin> used = new LinkedHashSet<>();
        private final List<Object[]> binds = new ArrayList<>();
        private final String where;

        Query(IListCriteria criteria) throws DatabaseException {
            List<IListFilter> all = new ArrayList<>(criteria.getFilters());
            all.addAll(filters);
            List<String> conditions = new ArrayList<>();
            for (IListFilter filter : all) {
                String condition = condition(filter);
                if (condition != null) {
                    conditions.add(condition);
                }
            }
            where = conditions.isEmpty() ? "" : " WHERE " + String.join(" AND ", conditions);
        }

        PropertyColumn column(String property) throws DatabaseException {
            IPropertyMapping p = mapping().getPropertyMapping(property);
            if (p != null) {
                return new PropertyColumn(property, "t1." + translator().escapeReservedWords(p.getColumnName()), p.getColumnType());
            }
            int dot = property.indexOf('.');
            for (EntityJoin join : joins) {
                if (dot > 0 && join.getAlias().equals(property.substring(0, dot))) {
                    IEntityMapping joined = MappingManager.getInstance().getMapping(join.getJoinedEntityQName());
                    IPropertyMapping jp = joined == null ? null : joined.getPropertyMapping(property.substring(dot + 1));
                    if (jp != null) {
                        used.add(join);
                        return new PropertyColumn(property, join.getAlias() + "." + translator().escapeReservedWords(jp.getColumnName()), jp.getColumnType());
                    }
                }
            }
            if (sql != null && dot < 0) {
                return new PropertyColumn(property, "t1." + translator().escapeReservedWords(property), null);
            }
            throw new DatabaseException("ConfigurationError", "No column for property " + property + " of " + entityQName);
        }

        private String condition(IListFilter filter) throws DatabaseException {
            if (filter instanceof CompoundListFilter) {
                List<String> parts = new ArrayList<>();
                for (IListFilter inner : ((CompoundListFilter) filter).getFilters()) {
                    String part = condition(inner);
                    if (part != null) {
                        parts.add(part);
                    }
                }
                return parts.isEmpty() ? null : "(" + String.join(((CompoundListFilter) filter).isOrFilters() ? " OR " : " AND ", parts) + ")";
            } else if (filter instanceof CustomSQLFilter) {
                return "(" + ((CustomSQLFilter) filter).getSql() + ")";
            } else if (filter instanceof SelectionListFilter) {
                SelectionListFilter selection = (SelectionListFilter) filter;
                return selection.isApplicable() ? in(filterColumn(filter.getName()), selection.getValues()) : null;
            } else if (!(filter instanceof ValueListFilter)) {
                return null;
            }
            ValueListFilter value = (ValueListFilter) filter;
            Object[] values = value.getValues() == null ? new Object[0]
                : Arrays.stream(value.getValues()).filter(v -> v != null).toArray();
            if (values.length == 0) {
                return null;
            }
            PropertyColumn column = filterColumn(filter.getName());
            String condition;
            if (values.length > 1) {
                condition = in(column, values);
            } else if (value.getComparisonOperator() == ComparisonOperators.STARTS_WITH) {
                binds.add(new Object[] { values[0].toString().replace("!", "!!").replace("%", "!%").replace("_", "!_") + "%", DataType.STRING });
                condition = column.expression + " LIKE ? ESCAPE '!'";
            } else {
                binds.add(new Object[] { values[0], column.type });
                condition = column.expression + " " + ConfiguredFilterClause.operator(value.getComparisonOperator()) + " ?";
            }
            return value.isOrNull() ? "(" + condition + " OR " + column.expression + " IS NULL)" : condition;
        }

        private String in(PropertyColumn column, Object[] values) {
            List<String> marks = new ArrayList<>();
            for (Object v : values) {
                binds.add(new Object[] { v, column.type });
                marks.add("?");
            }
            return column.expression + " IN (" + String.join(", ", marks) + ")";
        }

        private PropertyColumn filterColumn(String filterId) throws DatabaseException {
            String property = metaData instanceof ListDefinition ? ((ListDefinition) metaData).getFilterProperty(filterId) : null;
            try {
                return column(property != null ? property : filterId);
            } catch (DatabaseException e) {
                throw new DatabaseException("InvalidFilter", "The list of " + entityQName + " has no filter " + filterId, e);
            }
        }

        String orderBy(IListCriteria criteria) throws DatabaseException {
            List<String> order = new ArrayList<>();
            for (IOrderByProperty p : criteria.getOrderByProperties()) {
                OrderByProperty o = (OrderByProperty) p;
                order.add(column(o.getPropertyName()).expression + (o.getDirection() == SortDirection.DESCENDING ? " DESC" : " ASC"));
            }
            return String.join(", ", order);
        }

        String fromAndWhere() throws DatabaseException {
            StringBuilder from = new StringBuilder(" FROM ");
            from.append(sql != null ? "(" + sql + ")" : translator().escapeReservedWords(mapping().getTableName())).append(" t1");
            if (lockType != null) {
                from.append(translator().getTableLockHint(lockType, com.lorvemex.core.servers.LockGranularity.DEFAULT));
            }
            for (EntityJoin join : joins) {
                if (join.isForcedApplicable() || used.contains(join)) {
                    IEntityMapping joined = MappingManager.getInstance().getMapping(join.getJoinedEntityQName());
                    if (joined == null) {
                        throw new DatabaseException("ConfigurationError", "No mapping for joined " + join.getJoinedEntityQName());
                    }
                    from.append(" LEFT OUTER JOIN ").append(translator().escapeReservedWords(joined.getTableName())).append(' ').append(join.getAlias());
                    for (int i = 0; i < join.getFromProperties().length; i++) {
                        IPropertyMapping to = joined.getPropertyMapping(join.getToProperties()[i]);
                        from.append(i == 0 ? " ON " : " AND ").append(column(join.getFromProperties()[i]).expression).append(" = ")
                            .append(join.getAlias()).append('.').append(translator().escapeReservedWords(
                                to != null ? to.getColumnName() : join.getToProperties()[i]));
                    }
                }
            }
            return from.append(where).toString();
        }

        PreparedStatement prepare(String statement) throws DatabaseException, SQLException {
            PreparedStatement stmt = ((IDBConnection) session.getConnection()).prepareStatement(statement, true);
            for (int i = 0; i < binds.size(); i++) {
                Object value = binds.get(i)[0];
                DataType type = (DataType) binds.get(i)[1];
                if (type == null) {
                    stmt.setObject(i + 1, value);
                } else {
                    translator().bindVariable(stmt, i + 1, value, type);
                }
            }
            return stmt;
        }
    }
}
