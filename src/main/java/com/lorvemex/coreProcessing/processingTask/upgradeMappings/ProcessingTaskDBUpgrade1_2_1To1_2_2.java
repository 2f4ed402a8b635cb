/*
 * Upgrades the processing task table from schema version 1.2.1 to 1.2.2 by adding a non-unique
 * index on its Status column. The constructor loads the 1.2.1 entity mapping from an XML resource
 * on the classpath and stores it with setPreUpgradeEntityMapping. executeUpgrade later reads that
 * stored mapping back to learn the table name, so it relies on the constructor having succeeded.
 */
package com.lorvemex.coreProcessing.processingTask.upgradeMappings;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.updaters.ITableUpdater;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import java.io.InputStream;
import java.net.URL;

public class ProcessingTaskDBUpgrade1_2_1To1_2_2 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{

    /**
     * Classpath location of the entity mapping as it stood at version 1.2.1, which supplies the
     * table name to index.
     */
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/processingTask/upgradeMappings/ProcessingTask_1_2_1.xml";
    private static final String STATUS_COLUMN = "Status";

    /**
     * Fails at construction, rather than during the upgrade, when the mapping resource is missing
     * or cannot be deserialized.
     */
    public ProcessingTaskDBUpgrade1_2_1To1_2_2() throws DatabaseException
    {
        ClassLoader cl = getClass().getClassLoader();
        URL preURL = cl.getResource(PRE_UPGRADE_URL);
        if (preURL == null)
        {
            throw new DatabaseException("ConfigurationError",
                            "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
        }
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        try (InputStream preStream = preURL.openStream())
        {
            // The deserialized object is cast to IEntityMapping, so a resource holding any other
            // type is reported through the same ConfigurationError as a parse failure.
            IEntityMapping preMapping = (IEntityMapping) deserializer.createFromXML(preStream);
            setPreUpgradeEntityMapping(preMapping);
        }
        catch (Exception e)
        {
            throw new DatabaseException("ConfigurationError",
                            "Failed to load entity mappings for performing upgrade", e);
        }
    }

    /**
     * Creates the index through the connection's table updater and returns the transaction it was
     * given unchanged, since nothing here opens or commits one.
     */
    public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session,
                    IDataAccessTransaction transaction) throws DatabaseException
    {

        IEntityMapping preMapping = getPreUpgradeEntityMapping();
        IQueryTranslator translator = connection.getQueryTranslator();

        // Both the column name and the table name pass through the connection's query translator,
        // which escapes whichever is a reserved word in that database's dialect.
        String statusEscaped = translator.escapeReservedWords(STATUS_COLUMN);
        String tableNameEscaped = translator.escapeReservedWords(preMapping.getTableName());
        String[] statusColumnArr = { statusEscaped };
        ITableUpdater updater = connection.getTableUpdater();
        try
        {
            // The final false asks for a non-unique index, because many tasks share the same
            // status value.
            updater.createIndex(connection, tableNameEscaped, "ProcessingTasksStatusIdx", statusColumnArr, false);
        }
        catch (DatabaseException de)
        {
            throw new DatabaseException("FailedToUpdate", "Error updating index of " + preMapping.getTableName()
                            + " table", de);
        }

        return transaction;
    }

    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.2.1");
    }

    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.2.2");
    }

}
