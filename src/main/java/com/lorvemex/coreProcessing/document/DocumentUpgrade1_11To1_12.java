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
 * Upgrades the document schema from 1.11 to 1.12 by adding two indexes to InboundDocuments.
 * Date_Received gets one, and Document_ID, added in 1.11, gets the other. No columns change.
 */
public class DocumentUpgrade1_11To1_12 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{
    private static final String  PRE_UPGRADE_URL  = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_11.xml";

    private static final Logger  logger  = Logger.getLogger(DocumentUpgrade1_11To1_12.class);

    /**
     * Constructor.
     * 
     * @throws DatabaseException
     *             if an error occurs
     */
    public DocumentUpgrade1_11To1_12() throws DatabaseException
    {
        ClassLoader classLoader = getClass().getClassLoader();

        // get the pre upgrade mapping
        URL preURL = classLoader.getResource(PRE_UPGRADE_URL);
        // A missing mapping resource makes the constructor throw, so the upgrade cannot be built
        // without it.
        if (preURL == null)
        {
            throw new DatabaseException("ConfigurationError", "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
        }

        // deserialize the mappings
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        IEntityMapping preMapping;
        try (InputStream in = preURL.openStream())
        {
            preMapping = (IEntityMapping) deserializer.createFromXML(in);
            setPreUpgradeEntityMapping(preMapping);
        }
        catch (Exception e)
        {
            throw new DatabaseException("ConfigurationError", "Failed to load entity mappings for performing upgrade", e);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session, IDataAccessTransaction transaction) throws DatabaseException
    {
        //
        // Add two indexes to the database table
        //
        ITableUpdater updater = connection.getTableUpdater();

        // Each index has its own try block, so a failure on the first does not skip the second.
        // The version still moves to 1.12, and each failure is logged with its exception.
        try
        {
            updater.createIndex(connection, "InboundDocuments", "INDOCS_DATE_RECD", new String[]{"Date_Received"}, false);
        }
        catch (Exception e)
        {
            // index creation failures are only logged and do not stop the upgrade
            logger.log(800, "Failed to create inbound document index INDOCS_DATE_RECD: " + e);
        }
        try
        {
            updater.createIndex(connection, "InboundDocuments", "INDOCS_DOC_ID", new String[]{"Document_ID"}, false);
        }
        catch (Exception e)
        {
            // index creation failures are only logged and do not stop the upgrade
            logger.log(800, "Failed to create inbound document index INDOCS_DOC_ID: " + e);
        }
        
        // The transaction is returned unchanged.
        return transaction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.12");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.11");
    }

}
