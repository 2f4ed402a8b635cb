/*
 * Moves the ScheduledJob schema from 1.14 to 1.15: makes sure the ScheduledJobs table has Type and
 * Sub_Type columns of length 200, then replaces the TypeIndex and SubTypeIndex indexes with
 * ScheduledJobTypeIndex and ScheduledJobSubTypeIndex. The constructor loads the pre-upgrade
 * mapping from the classpath; executeUpgrade runs every step on one statement, which its finally
 * block closes. Each step checks the translated error code so that a table already in the target
 * state, or partly upgraded by an earlier run, passes through: an existing column is resized
 * instead of added, a missing old index is ignored and an existing new index is kept.
 */
package com.lorvemex.coreProcessing.scheduledJob.upgrades;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.Column;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IColumn;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.UnsupportedTypeException;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to handle the database upgrade from ScheduledJob version 1.14 to version 1.15
 */
public class ScheduledJobDBUpgrade1_14To1_15 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{
    private static Logger logger = Logger.getLogger(ScheduledJobDBUpgrade1_14To1_15.class);

    /** The url to the pre-upgrade file */
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/scheduledJob/upgrades/ScheduledJob_1_14.xml";

    /**
     * Constructor
     *
     * @throws DatabaseException if the custom db upgrade class
     *     cannot be instantiated for this upgrade
     */
    public ScheduledJobDBUpgrade1_14To1_15() throws DatabaseException
    {
        // The mapping is looked up through this class's own class loader, so the resource path is
        // read from the classpath root, not relative to this package.
        ClassLoader cl = getClass().getClassLoader();
        URL preURL = cl.getResource(PRE_UPGRADE_URL);
        // A missing resource fails the constructor, so no instance of this upgrade exists without
        // its pre-upgrade mapping.
        if (preURL == null)
        {
            throw new DatabaseException(
                "ConfigurationError",
                "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
        }
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        try (InputStream in = preURL.openStream())
        {
            // The cast expects the XML's root object to be an entity mapping; any other type
            // raises ClassCastException, which the catch below turns into the same
            // ConfigurationError.
            IEntityMapping preMapping = (IEntityMapping)deserializer.createFromXML(in);
            // This constructor sets only the pre-upgrade mapping.
            setPreUpgradeEntityMapping(preMapping);
        }
        catch (Exception e)
        {
            // Failures from opening, reading, parsing or casting are all wrapped with their cause,
            // so callers see one ConfigurationError.
            throw new DatabaseException(
                "ConfigurationError", "Failed to load entity mappings for performing upgrade", e);
        }
    }

    /**
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#getPreUpgradeVersion()
     */
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.14");
    }

    /**
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#getPostUpgradeVersion()
     */
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.15");
    }
    /**
     * @param transaction the current active transaction (in this case the upgrade requires no
     *     transactional capability, therefore this parameter can be ignored)
     *
     * @return the transaction passed in (in this case no transaction was created during the
     *     upgrade, therefore the same transaction is returned)
     *
     * @see
     *     com.lorvemex.core.database.upgrades.ICustomDBUpgrade#executeUpgrade(com.lorvemex.core.database.IDBConnection, com.lorvemex.core.database.IDataAccessSession, com.lorvemex.core.database.IDataAccessTransaction)
     */
    public IDataAccessTransaction executeUpgrade(
        IDBConnection connection,
        IDataAccessSession session,
        IDataAccessTransaction transaction)
        throws DatabaseException
    {
        IQueryTranslator translator = connection.getQueryTranslator();
        // Declared outside the try so the finally block can reach it even when createStatement
        // fails, in which case it is still null when handed to the close call.
        Statement stmt = null;

        // A fixed table name is used here, not the one in the loaded mapping.
        String tableName = "ScheduledJobs";
        try
        {
            stmt = connection.createStatement();

            String sql;

            // Create Type Column and add it
            List<IColumn> colList = new ArrayList<>();
            // The length of 200 matches the resize fallback below, so either path leaves Type at
            // the same size.
            colList.add(new Column("Type", DataType.STRING, 200, true));
            try
            {
                // Building the SQL is kept apart from running it, so a translator that cannot
                // express STRING fails with its own log message before anything is sent to the
                // database.
                sql = translator.getAddColumnQuery(tableName, colList);
            }
            catch (UnsupportedTypeException e)
            {
                Logger.getLogger(getClass().getName())
                    .log(
                        1000,
                        "Error creating add column sql, column Type for table " + tableName + " table",
                        e);
                throw new DatabaseException(e);
            }
            try
            {
                stmt.executeUpdate(sql);
            }
            catch (SQLException e)
            {
                // Check that this exception is not caused by the column already being present.
                DatabaseException de = connection.getQueryTranslator().translateException(e);
                // A column that already exists, for example one added by the 1.13-to-1.14 upgrade,
                // gives ObjectAlreadyExists and only then falls through to resizing; any other
                // code stops the upgrade.
                if (!"ObjectAlreadyExists".equals(de.getErrorCode()))
                {
                    logger.log(300, "Error executing " + sql, e);
                    throw new DatabaseException(
                        "FailedToUpdate",
                        "Failed to alter the " + tableName + " table",
                        e);
                }

                // Otherwise try altering the column.
                try
                {
                    // The resize uses the same type, length and flag as the add, so an existing
                    // column ends up matching a freshly added one; if this also fails the upgrade
                    // stops.
                    sql = translator.getAlterColumnLengthSQL(
                        tableName,
                        "Type",
                        DataType.STRING,
                        200,
                        true,
                        null);
                    stmt.executeUpdate(sql);
                }
                catch (SQLException | UnsupportedTypeException e2)
                {
                    logger.log(
                        1000,
                        "Error increasing column size for column Type in table " + tableName + " table",
                        e2);
                    throw new DatabaseException(e2);
                }
            }

            // Add Sub_Type Column
            colList = new ArrayList<>();
            // Sub_Type goes through the same add-or-resize sequence as Type; a new list is built
            // so the add statement names only this column.
            colList.add(new Column("Sub_Type", DataType.STRING, 200, true));
            try
            {
                sql = translator.getAddColumnQuery(tableName, colList);
            }
            catch (UnsupportedTypeException e)
            {
                Logger.getLogger(getClass().getName()).log(
                    1000,
                    "Error creating add column sql, column Sub_Type for table " + tableName + " table",
                    e);
                throw new DatabaseException(e);
            }
            try
            {
                stmt.executeUpdate(sql);
            }
            catch (SQLException e)
            {
                // Check that this exception is not caused by the column already being present.
                DatabaseException de = connection.getQueryTranslator().translateException(e);
                if (!"ObjectAlreadyExists".equals(de.getErrorCode()))
                {
                    logger.log(300, "Error executing " + sql, e);
                    throw new DatabaseException(
                        "FailedToUpdate",
                        "Failed to alter the " + tableName + " table",
                        e);
                }

                // Otherwise try altering the column.
                try
                {
                    sql = translator.getAlterColumnLengthSQL(
                        tableName,
                        "Sub_Type",
                        DataType.STRING,
                        200,
                        true,
                        null);
                    stmt.executeUpdate(sql);
                }
                catch (SQLException | UnsupportedTypeException e2)
                {
                    logger.log(
                        1000,
                        "Error increasing column size for column Sub_Type in table " + tableName + " table",
                        e2);
                    throw new DatabaseException(e2);
                }
            }

            // Drop the existing index on the Type column so that it can be created with a different
            // Name  
            try
            {
                // The old index may already be gone, on a fresh table or a rerun, so
                // ObjectDoesNotExist and TableDoesNotExist are ignored; any other translated error
                // is thrown as it is.
                stmt.execute(translator.getDropIndexSQL(tableName, "TypeIndex"));
            }
            catch (SQLException e)
            {
                DatabaseException de = translator.translateException(e);
                if (!"ObjectDoesNotExist".equals(de.getErrorCode())
                    && !"TableDoesNotExist".equals(de.getErrorCode()))
                {
                    // Different error
                    throw de;
                }
            }

            // Add a non-unique index to Type field
            try
            {
                // ObjectAlreadyExists means an earlier run already created this index, so only
                // other errors are logged and thrown.
                stmt.execute(translator.getCreateIndexSQL(
                    tableName,
                    "ScheduledJobTypeIndex",
                    false,
                    new String[] {"Type"}));
            }
            catch (SQLException e)
            {
                DatabaseException de = translator.translateException(e);
                if (!"ObjectAlreadyExists".equals(de.getErrorCode()))
                {
                    logger.log(1000, "Error adding index to the " + tableName + " table.", e);
                    throw de;
                }
            }

            // Drop the existing index on the SubType column so that it can be created with a different
            // Name  
            try
            {
                // Same drop-then-create pattern as for Type, applied to the old SubTypeIndex name.
                stmt.execute(translator.getDropIndexSQL(tableName, "SubTypeIndex"));
            }
            catch (SQLException e)
            {
                DatabaseException de = translator.translateException(e);
                if (!"ObjectDoesNotExist".equals(de.getErrorCode())
                    && !"TableDoesNotExist".equals(de.getErrorCode()))
                {
                    // Different error
                    throw de;
                }
            }

            // Add a non-unique index to SubType field
            try
            {
                stmt.execute(translator.getCreateIndexSQL(
                    tableName,
                    "ScheduledJobSubTypeIndex",
                    false,
                    new String[] {"Sub_Type"}));
            }
            catch (SQLException e)
            {
                DatabaseException de = translator.translateException(e);
                if (!"ObjectAlreadyExists".equals(de.getErrorCode()))
                {
                    logger.log(1000, "Error adding index to the " + tableName + " table.", e);
                    throw de;
                }
            }
        }
        finally
        {
            // Runs whether the steps succeed or throw, so an aborted upgrade does not leave the
            // statement open.
            DatabaseUtils.safeCloseStatement(stmt);
        }
        // The caller's transaction is returned unchanged; every change above ran on a plain
        // statement.
        return transaction;
    }
}
