/*
 * Upgrades the inbound documents table from schema version 1.7 to 1.8 by replacing two old indexes
 * with one index on Status and Id and one on Status and Date_Received. The constructor loads the
 * 1.7 entity mapping from an XML resource on the classpath and hands it to the base upgrade class.
 * executeUpgrade then does the index work through the connection's table updater. Index failures
 * are logged rather than thrown, so the upgrade always returns the caller's transaction.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.updaters.ITableUpdater;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import java.io.InputStream;
import java.net.URL;

/**
 * Document Table upgrade from version 1.7 to 1.8.
 * 
 */
public class DocumentUpgrade1_7To1_8 extends BaseCustomDBUpgrade implements
    ICustomDBUpgrade
{
    // define the entity mapping that will use over the 1.7 schema
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_7.xml";
    /**
     * Shared by every instance; it receives the messages when index drops or creations fail.
     */
    private static final Logger logger = Logger.getLogger(DocumentUpgrade1_7To1_8.class);
    
    
    /**
     * Create the upgrade instance. This database upgrade will add/alter tables that
     * where affected by the schema change.
     * @throws DatabaseException 
     * 
     */
    public DocumentUpgrade1_7To1_8()
        throws DatabaseException
    {
        // initialise pre-upgrade entity mapping, necessary to perform the upgrade
        ClassLoader cl = this.getClass().getClassLoader();
        // The path is resolved from the class loader root, so it has no leading slash; a null
        // result means the resource is not on the classpath, and construction stops with a
        // configuration error.
        URL preURL = cl.getResource(PRE_UPGRADE_URL);
        if (preURL == null)
        {
            throw new DatabaseException(
                    "ConfigurationError",
                    "Failed to find pre upgrade entity mapping: "
                        + PRE_UPGRADE_URL);
        }
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        // Try-with-resources closes the stream whether or not deserialization succeeds; any
        // failure, including a mapping of the wrong type at the cast, is rewrapped as a
        // configuration error.
        try (InputStream preStream = preURL.openStream())
        {
            IEntityMapping preMapping = (IEntityMapping) deserializer
                .createFromXML(preStream);
            setPreUpgradeEntityMapping(preMapping);
        }
        catch (Exception e)
        {
            throw new DatabaseException("ConfigurationError",
                "Failed to load entity mappings for performing upgrade", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public IDataAccessTransaction executeUpgrade(IDBConnection connection,
        IDataAccessSession session, IDataAccessTransaction transaction)
        throws DatabaseException
    {
        ITableUpdater updater = connection.getTableUpdater();
        try
        {
            // Both drops share one try, so if the first fails the second is skipped; either way
            // only a message is logged and index creation below still runs.
            updater.dropIndex(connection, "InboundDocuments", "InboundDocuments1");
            updater.dropIndex(connection, "InboundDocuments", "InboundDocuments2");
        }
        catch (Exception e)
        {
            logger.log(800, "Failed to drop old inbound documents indexes");
        }

        //add new indexes
        try
        {
            // The same rule holds here: a failure on the first index skips the second, and only
            // the message is logged.
            updater.createIndex(connection, "InboundDocuments", "INDOCS_STATUS_ID", new String[] {"Status", "Id"}, false);
            updater.createIndex(connection, "InboundDocuments", "INDOCS_STATUS_DATE", new String[] {"Status", "Date_Received"}, false);
        }
        catch (Exception e)
        {
            logger.log(800, "Failed to add new inbound documents indexes");
        }

        // The transaction passed in is returned as is; nothing in this method is called on it.
        return transaction;
    }
    
    /**
     * {@inheritDoc}
     */
    public IVersion getPostUpgradeVersion()
    {
        // Together with getPreUpgradeVersion, this marks the schema step this class performs.
        return Version.getInstance("1.8");
    }
    
    /**
     * {@inheritDoc}
     */
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.7");
    }

}
