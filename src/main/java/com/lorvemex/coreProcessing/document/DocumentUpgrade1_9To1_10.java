/*
 * Upgrades the inbound documents table from 1.9 to 1.10 by adding a Queue_Name column, filling it
 * from each row's numeric status, and replacing a status-based index with two queue-name indexes.
 * As in the 1.7 to 1.8 upgrade, the constructor loads the 1.9 entity mapping from the classpath
 * for the base class. executeUpgrade runs in a fixed order: drop the old index, add the column,
 * fill it, then create the indexes that depend on the column. SQL and type-translation errors
 * abort with a DatabaseException, while index failures are only logged.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.UnsupportedTypeException;
import com.lorvemex.core.database.updaters.ITableUpdater;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Document Table upgrade from version 1.9 to 1.10.
 * 
 */
public class DocumentUpgrade1_9To1_10 extends BaseCustomDBUpgrade implements
    ICustomDBUpgrade
{
    // define the entity mapping that will use over the 1.9 schema
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_9.xml";
    private static final Logger logger = Logger.getLogger(DocumentUpgrade1_9To1_10.class);
    
    
    /**
     * Create the upgrade instance. This database upgrade will add/alter tables that
     * where affected by the schema change.
     * @throws DatabaseException 
     * 
     */
    public DocumentUpgrade1_9To1_10()
        throws DatabaseException
    {
        // initialise pre-upgrade entity mapping, necessary to perform the upgrade
        ClassLoader cl = this.getClass().getClassLoader();
        // A missing resource fails construction here, before any deserialization is tried.
        URL preURL = cl.getResource(PRE_UPGRADE_URL);
        if (preURL == null)
        {
            throw new DatabaseException(
                    "ConfigurationError",
                    "Failed to find pre upgrade entity mapping: "
                        + PRE_UPGRADE_URL);
        }
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        // Deserialization and cast failures are rewrapped as configuration errors; the stream is
        // closed either way.
        try (InputStream in = preURL.openStream())
        {
            IEntityMapping preMapping = (IEntityMapping) deserializer
                .createFromXML(in);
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
        // The translator supplies the database-specific name of the string type, so the ALTER
        // TABLE text fits the connected database.
        IQueryTranslator translator = connection.getQueryTranslator();
        
        // Declared outside the try so that the finally block can close whichever statement is open
        // when an exception escapes.
        Statement stmt= null;
        
        try
        {
            ITableUpdater updater = connection.getTableUpdater();

            // Drop index on status (if it still exists)
            try
            {
                // Only INDOCS_STATUS_ID, created by the 1.7 to 1.8 upgrade, is dropped, and
                // INDOCS_STATUS_DATE is kept. A failure is logged so that an index that is already
                // gone does not stop the upgrade.
                updater.dropIndex(connection, "InboundDocuments", "INDOCS_STATUS_ID");
            }
            catch (Exception e)
            {
                logger.log(800, "Failed to drop old inbound documents indexes");
            }

            //Add Queue name column
            String sql = "ALTER TABLE InboundDocuments ADD Queue_Name " + 
            translator.getTypeString(DataType.STRING) + "(100)";
            // The statement reads, for example, ALTER TABLE InboundDocuments ADD Queue_Name
            // followed by the translated string type with length 100. The column must exist before
            // the UPDATE statements below refer to it.
            stmt= connection.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
            
            //calculate the type of queue required
            String deviceType = PropertyRegistry.getServiceDeviceType();
            
            //set default queue name
            String queueName = "TP";
            
           //update queue name
            if ((deviceType != null && deviceType.equals("BACK_OFFICE")))
            {
                // Only the exact value BACK_OFFICE switches the prefix; null or any other device
                // type keeps TP. A failed row therefore gets TP_Failed in one case and
                // BackOfficeTP_Failed in the other.
                queueName = "BackOfficeTP";
            }

            // set the queue name of existing documents from their status
            stmt= connection.createStatement();
        
            //pending
            sql = "UPDATE InboundDocuments SET Queue_Name = '" + queueName +  "' WHERE Status=1";
            // Status codes 1 to 6 match IDocument's STATUS_PENDING through STATUS_UNSUPPORTED.
            // Pending rows get the bare prefix and the other statuses get a suffix; rows with any
            // other status are not touched by these updates.
            stmt.executeUpdate(sql);
        
            //processed
            sql = "UPDATE InboundDocuments SET Queue_Name = '" + queueName +  "_Processed' WHERE Status=2";
            stmt.executeUpdate(sql);
    
            //failed
            sql = "UPDATE InboundDocuments SET Queue_Name = '" + queueName +  "_Failed' WHERE Status=3";
            stmt.executeUpdate(sql);
            
            //retry
            sql = "UPDATE InboundDocuments SET Queue_Name = '" + queueName +  "_Retry' WHERE Status=4";
            stmt.executeUpdate(sql);
            
            //duplicate
            sql = "UPDATE InboundDocuments SET Queue_Name = '" + queueName +  "_Duplicate' WHERE Status=5";
            stmt.executeUpdate(sql);
    
            //unsupported
            sql = "UPDATE InboundDocuments SET Queue_Name = '" + queueName +  "_Unsupported' WHERE Status=6";
            stmt.executeUpdate(sql);
            
            // Closed here when all updates succeed; the finally block closes it again, which JDBC
            // treats as having no effect on a closed statement.
            stmt.close();

            // create new indexes
            try
            {
                // Created only after the column is filled, so the indexes cover the filled values;
                // a failure on the first index skips the second and is only logged.
                updater.createIndex(connection, "InboundDocuments", "INDOCS_QUEUE_NAME_ID", new String[] {"Queue_Name", "ID"}, false);
                updater.createIndex(connection, "InboundDocuments", "INDOCS_QUEUE_NAME_DATE", new String[] {"Queue_Name", "Date_Received"}, false);
            }
            catch (Exception e)
            {
                logger.log(800, "Failed to add new inbound documents indexes");
            }

        }
        catch (SQLException e)
        {
            // Both handlers log the exception and rethrow it, so a failed column add or update
            // ends the upgrade instead of returning the transaction.
            Logger.getLogger(getClass().getName()).log(1000,
                "Error update inbound documents table.", e);
            throw new DatabaseException(e);
        }
        catch (UnsupportedTypeException e)
        {
            Logger.getLogger(getClass().getName()).log(1000,
                "Error updating inbound documents table.", e);
            throw new DatabaseException(e);
        }
        finally
        {
            if (stmt != null)
            {
                try
                {
                    // Errors while closing are ignored so that they cannot hide an exception
                    // already leaving the try block.
                    stmt.close();
                }
                catch (SQLException ignored) {}
            }
        }
        // The statements above run on the connection itself; the transaction object is returned as
        // it came in.
        return transaction;
    }
    
    /**
     * {@inheritDoc}
     */
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.10");
    }
    
    /**
     * {@inheritDoc}
     */
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.9");
    }

}
