package com.lorvemex.coreProcessing.scheduledJob.upgrades;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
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

/**
 * Class to handle the database upgrade from ScheduledJob version 1.11 to version 1.12
 */
public class ScheduledJobDBUpgrade1_11To1_12 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{
    /** The url to the pre-upgrade file */
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/scheduledJob/upgrades/ScheduledJob_1_11.xml";

    /**
     * Constructor
     *
     * @throws DatabaseException if the custom db upgrade class
     *     cannot be instantiated for this upgrade
     */
    public ScheduledJobDBUpgrade1_11To1_12() throws DatabaseException
    {
        // The mapping is looked up through this class's own class loader, so the XML must be on
        // the same classpath as the class. A null URL means the resource is missing.
        ClassLoader cl = getClass().getClassLoader();
        URL preURL = cl.getResource(PRE_UPGRADE_URL);
        if (preURL == null)
        {
            throw new DatabaseException(
                "ConfigurationError",
                "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
        }
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        try (InputStream in = preURL.openStream())
        {
            // Any failure here becomes a ConfigurationError: I/O, parsing, or a cast when the XML
            // is not an IEntityMapping. Only the pre-upgrade mapping is set; no post-upgrade
            // mapping is loaded.
            IEntityMapping preMapping = (IEntityMapping)deserializer.createFromXML(in);
            setPreUpgradeEntityMapping(preMapping);
        }
        catch (Exception e)
        {
            throw new DatabaseException(
                "ConfigurationError", "Failed to load entity mappings for performing upgrade", e);
        }
    }

    /**
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#getPreUpgradeVersion()
     */
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.11");
    }

    /**
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#getPostUpgradeVersion()
     */
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.12");
    }
    /**
     * @param transaction a currently active transaction (in this case the upgrade requires no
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
        Statement stmt=null;
        try 
        {
            stmt = connection.createStatement();
            // The type name comes from the translator, so the DDL matches the connected database.
            // The column is a string of length 100.
            stmt.executeUpdate("ALTER TABLE ScheduledJobs ADD Description "+translator.getTypeString(DataType.STRING)+"(100)"); 
        }
        catch (SQLException e)
        {
            // Check that this exception is not caused by the column already being present.
            DatabaseException de  = translator.translateException(e);
            // An existing column is treated as success, so a rerun on a table already at 1.12
            // passes. Any other SQL error is logged and aborts the upgrade.
            if (!"ObjectAlreadyExists".equals(de.getErrorCode()))
            {
                Logger.getLogger(getClass().getName()).log(1000,"Error updating the ScheduledJobs table.",e);   
                throw new DatabaseException(e);
            }
        } 
        catch (UnsupportedTypeException e)
        {
            // This is raised when the translator has no type string for STRING. No DDL has run at
            // that point.
            Logger.getLogger(getClass().getName()).log(1000,"Error updating the ScheduledJobs table.",e);  
            throw new DatabaseException(e);
        } 
        finally
        {
            // stmt is still null if createStatement threw.
            if (stmt!=null)
            {
                try 
                { 
                    // A failure to close is ignored, so it cannot replace the result or the
                    // exception from the ALTER.
                    stmt.close(); 
                } 
                catch (SQLException ex)
                {
                }
            }
        }
        // Returned unchanged because this upgrade neither opens nor commits a transaction.
        return transaction;
    }
}
