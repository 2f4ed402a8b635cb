// Stand-in for the absent framework: creates and upgrades the tables of the registered entities.
package com.lorvemex.core.database.schema;

import java.io.PrintStream;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.BaseQueryTranslator;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.UnsupportedTypeException;
import com.lorvemex.core.database.upgrades.BaseDBUpgrade;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.database.upgrades.IDBUpgrade;
import com.lorvemex.core.factories.EntityRegistry;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IIndex;
import com.lorvemex.core.persistence.mapping.IPropertyMapping;
import com.lorvemex.core.persistence.mapping.Index;
import com.lorvemex.core.persistence.mapping.PropertyMapping;

/**
 * Schema versions live in the table SchemaVersions (one row per entity QName). A missing table is
 * created from the current mapping; an older version runs the registered upgrades in order, each
 * whose post-upgrade version is above the stored one, recording each post-upgrade version; a
 * version still short of the current one then gets the columns and indexes it lacks.
 */
public class SchemaManager {
    public static final String VERSION_TABLE = "SchemaVersions";

    public SchemaManager() { }

    /** Creates and upgrades the table of every registered entity that has a mapping; prints each. */
    public void updateAllSchemas(PrintStream out) throws DatabaseException {
        try (IDataAccessSession session = DataAccessContext.openSession()) {
            for (EntityRegistry.Entry entry : EntityRegistry.getInstance().getEntries()) {
                if (entry.getMappingResource() != null) {
                    String version = updateEntitySchema(session, entry);
                    IEntityMapping mapping = MappingManager.getInstance().getMapping(entry.getQName());
                    out.println(entry.getQName() + ": table " + mapping.getTableName() + ", schema version " + version);
                }
            }
        }
    }

    /** Brings the table of one entity to its current version; gives that version. */
    public String updateEntitySchema(IDataAccessSession session, EntityRegistry.Entry entry) throws DatabaseException {
        IDBConnection conn = (IDBConnection) session.getConnection();
        IEntityMapping mapping = MappingManager.getInstance().getMapping(entry.getQName());
        String current = entry.getVersion() != null ? entry.getVersion() : "1.0";
        String stored = getSchemaVersion(conn, entry.getQName());
        if (!tableExists(conn, mapping.getTableName())) {
            createEntitySchema(conn, mapping);
            setSchemaVersion(conn, entry.getQName(), current);
            return current;
        }
        if (stored == null) {
            stored = current;
            setSchemaVersion(conn, entry.getQName(), current);
        }
        for (String upgradeClass : entry.getUpgradeClassNames()) {
            if (compare(stored, current) >= 0) {
                break;
            }
            IDBUpgrade upgrade;
            try {
                upgrade = (IDBUpgrade) Class.forName(upgradeClass).getDeclaredConstructor().newInstance();
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw e.getCause() instanceof DatabaseException ? (DatabaseException) e.getCause()
                    : new DatabaseException("ConfigurationError", "Cannot make upgrade " + upgradeClass, e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new DatabaseException("ConfigurationError", "Cannot make upgrade " + upgradeClass, e);
            }
            String post = String.valueOf(upgrade.getPostUpgradeVersion());
            if (compare(post, stored) <= 0) {
                continue;
            }
            IDataAccessTransaction tx = session.beginTransaction();
            try {
                if (upgrade instanceof ICustomDBUpgrade) {
                    tx = ((ICustomDBUpgrade) upgrade).executeUpgrade(conn, session, tx);
                } else {
                    BaseDBUpgrade mapped = (BaseDBUpgrade) upgrade;
                    IEntityMapping target = mapped.getPostUpgradeEntityMapping() != null ? mapped.getPostUpgradeEntityMapping() : mapping;
                    conn.getTableUpdater().updateTable(conn, target, mapped.getPreUpgradeEntityMapping(), false, false, false);
                    for (java.util.Map.Entry<String, String> copy : mapped.getPostUpgradeColumnTranslations().entrySet()) {
                        IQueryTranslator translator = conn.getQueryTranslator();
                        execute(conn, "UPDATE " + translator.escapeReservedWords(target.getTableName()) + " SET "
                            + translator.escapeReservedWords(copy.getValue()) + " = " + translator.escapeReservedWords(copy.getKey()));
                    }
                    mapped.executePostUpgrade(conn, target);
                }
                setSchemaVersion(conn, entry.getQName(), post);
                if (tx != null) {
                    tx.commit();
                }
            } catch (DatabaseException | RuntimeException e) {
                if (tx != null) {
                    tx.rollback();
                }
                throw e;
            }
            stored = post;
        }
        if (compare(stored, current) < 0) {
            conn.getTableUpdater().updateTable(conn, mapping, null, false, false, false);
            setSchemaVersion(conn, entry.getQName(), current);
        }
        return current;
    }

    /** CREATE TABLE from the mapping, with its primary key, a unique constraint on each other generated column, and indexes. */
    public void createEntitySchema(IDBConnection conn, IEntityMapping mapping) throws DatabaseException {
        IQueryTranslator translator = conn.getQueryTranslator();
        List<String> columns = new ArrayList<>();
        List<String> keys = new ArrayList<>();
        List<String> unique = new ArrayList<>();
        try {
            for (IPropertyMapping property : mapping.getPropertyMappings()) {
                PropertyMapping p = (PropertyMapping) property;
                columns.add(((BaseQueryTranslator) translator).getColumnSQL(p.getColumnName(), p.getColumnType(), p.getLength(),
                    p.getIsNullable(), p.getIsGenerated()));
                if (p.getIsPrimaryKey()) {
                    keys.add(translator.escapeReservedWords(p.getColumnName()));
                } else if (p.getIsGenerated()) {
                    unique.add("UNIQUE (" + translator.escapeReservedWords(p.getColumnName()) + ")"); // MySQL keys a generated column
                }
            }
        } catch (UnsupportedTypeException e) {
            throw new DatabaseException("UnsupportedType", e.getMessage(), e);
        }
        if (!keys.isEmpty()) {
            columns.add("PRIMARY KEY (" + String.join(", ", keys) + ")");
        }
        columns.addAll(unique);
        execute(conn, "CREATE TABLE " + translator.escapeReservedWords(mapping.getTableName()) + " (" + String.join(", ", columns) + ")");
        conn.getTableUpdater().applyIndexes(conn, mapping);
    }

    /** Drops the index where it exists, then creates it from the mapping. */
    public void recreateIndex(IDBConnection conn, IEntityMapping mapping, IIndex index) throws DatabaseException {
        try {
            conn.getTableUpdater().dropIndex(conn, mapping.getTableName(), index.getIndexName());
        } catch (DatabaseException e) {
            if (!"ObjectDoesNotExist".equals(e.getErrorCode())) {
                throw e;
            }
        }
        conn.getTableUpdater().createIndex(conn, mapping.getTableName(), index.getIndexName(), ((Index) index).getColumns(), ((Index) index).isUnique());
    }

    public boolean tableExists(IDBConnection conn, String tableName) throws DatabaseException {
        return exists(conn, tableName, null);
    }

    public boolean columnExists(IDBConnection conn, String tableName, String columnName) throws DatabaseException {
        return exists(conn, tableName, columnName);
    }

    /** The stored schema version of an entity, or null. */
    public String getSchemaVersion(IDBConnection conn, QName entity) throws DatabaseException {
        if (!tableExists(conn, VERSION_TABLE)) {
            return null;
        }
        try (PreparedStatement stmt = conn.prepareStatement("SELECT SchemaVersion FROM " + VERSION_TABLE + " WHERE EntityName = ?", true)) {
            conn.getQueryTranslator().bindVariable(stmt, 1, entity.toString(), DataType.STRING);
            try (ResultSet rs = stmt.executeQuery()) {
                return rs.next() ? rs.getString(1) : null;
            }
        } catch (SQLException e) {
            throw conn.getQueryTranslator().translateException(e);
        }
    }

    /** Records the schema version of an entity. */
    public void setSchemaVersion(IDBConnection conn, QName entity, String version) throws DatabaseException {
        if (!tableExists(conn, VERSION_TABLE)) {
            execute(conn, "CREATE TABLE " + VERSION_TABLE + " (EntityName VARCHAR(255) NOT NULL, SchemaVersion VARCHAR(20), PRIMARY KEY (EntityName))");
        }
        IQueryTranslator translator = conn.getQueryTranslator();
        try (PreparedStatement update = conn.prepareStatement("UPDATE " + VERSION_TABLE + " SET SchemaVersion = ? WHERE EntityName = ?", false)) {
            translator.bindVariable(update, 1, version, DataType.STRING);
            translator.bindVariable(update, 2, entity.toString(), DataType.STRING);
            if (update.executeUpdate() == 0) {
                try (PreparedStatement insert = conn.prepareStatement("INSERT INTO " + VERSION_TABLE + " (EntityName, SchemaVersion) VALUES (?, ?)", false)) {
                    translator.bindVariable(insert, 1, entity.toString(), DataType.STRING);
                    translator.bindVariable(insert, 2, version, DataType.STRING);
                    insert.executeUpdate();
                }
            }
        } catch (SQLException e) {
            throw translator.translateException(e);
        }
    }

    /** Compares dotted version numbers part by part. */
    public static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i].trim()) : 0, i < y.length ? Integer.parseInt(y[i].trim()) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static boolean exists(IDBConnection conn, String tableName, String columnName) throws DatabaseException {
        try {
            DatabaseMetaData meta = conn.getMetaData();
            String catalog = meta.getConnection().getCatalog();
            String schema = meta.getConnection().getSchema();
            for (String name : new String[] { tableName, tableName.toUpperCase(), tableName.toLowerCase() }) {
                try (ResultSet rs = columnName == null ? meta.getTables(catalog, schema, name, new String[] { "TABLE" })
                    : meta.getColumns(catalog, schema, name, null)) {
                    while (rs.next()) {
                        if (columnName == null || rs.getString("COLUMN_NAME").equalsIgnoreCase(columnName)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (SQLException e) {
            throw conn.getQueryTranslator().translateException(e);
        }
    }

    /** Runs one DDL statement; an SQLException comes out translated. */
    public static void execute(IDBConnection conn, String sql) throws DatabaseException {
        try (Statement stmt = conn.createStatement()) {
            stmt.execute(sql);
        } catch (SQLException e) {
            throw conn.getQueryTranslator().translateException(e);
        }
    }
}
