/*
 * Upgrades the Document schema from 1.15 to 1.16 and seeds the data that the new structures need.
 * The constructor loads the 1.15 mapping, registered with the base class as the pre-upgrade
 * mapping, and the 1.16 mapping, which is kept in a field. executeUpgrade first alters the tables
 * to match the 1.16 mapping, then copies each document's ID into Sequence_ID and inserts one
 * ActiveQueues row per distinct InboundDocuments queue name, and only after that applies the 1.16
 * indexes. The order matters: the seeding SQL uses Sequence_ID and ActiveQueues, which must exist
 * before it runs, and the indexes go on after the bulk writes.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.updaters.ITableUpdater;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.messageService.activeQueue.ActiveQueue;

import java.io.InputStream;
import java.net.URL;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

/**
 * Document model upgrade from version 1.15 to version 1.16
 */
public class DocumentUpgrade1_15To1_16 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{
    private static final String PRE_UPGRADE_URL  = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_15.xml";
    private static final String POST_UPGRADE_URL = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_16.xml";
    
    private static final Logger  logger  = Logger.getLogger(DocumentUpgrade1_15To1_16.class);

    /**
     * Set once in the constructor and read by both updateTable and applyIndexes; unlike the
     * pre-upgrade mapping it is not passed to the base class.
     */
    private IEntityMapping postUpgradeMapping;
    
    public DocumentUpgrade1_15To1_16() throws DatabaseException
    {
        ClassLoader classLoader = getClass().getClassLoader();
        URL preURL = classLoader.getResource(PRE_UPGRADE_URL);
        if (preURL == null)
        {
            throw new DatabaseException("ConfigurationError", "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
        }       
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
            
        // The post-upgrade mapping is required as well; a missing resource fails construction the
        // same way as a missing pre-upgrade mapping.
        URL postURL = classLoader.getResource(POST_UPGRADE_URL);
        if (postURL == null)
        {
            throw new DatabaseException("ConfigurationError", "Failed to find post upgrade entity mapping: " + POST_UPGRADE_URL);
        }       
        try (InputStream in = postURL.openStream())
        {
            postUpgradeMapping = (IEntityMapping) deserializer.createFromXML(in);
        }
        catch (Exception e)
        {
            throw new DatabaseException("ConfigurationError", "Failed to load entity mappings for performing upgrade", e);
        }
    }
    
    @Override
    public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session, IDataAccessTransaction transaction) throws DatabaseException
    {    
        logger.log(300, "Starting Upgrade");        

        ITableUpdater tableUpdater = connection.getTableUpdater();
        IQueryTranslator translator = connection.getQueryTranslator();
        // Runs before any seeding so that the columns and table written below already match the
        // 1.16 mapping.
        tableUpdater.updateTable(connection, postUpgradeMapping, null, false, true, false);
        
        // seed sequence number and active queues tables.
        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        
        try
        {
            stmt = connection.createStatement();
            
            // prepare escaped string tokens for our table and column names
            String tableName = translator.escapeReservedWords("InboundDocuments");
            // Every identifier goes through the translator so that names which are reserved words
            // in the dialect, such as Timestamp, stay valid in the SQL built below.
            String queueNameCol = translator.escapeReservedWords("Queue_Name");
            
            String activeQueueTableName = translator.escapeReservedWords("ActiveQueues");
            String aqEntityNameCol = translator.escapeReservedWords("Entity_Name");
            String aqQueueNameCol = translator.escapeReservedWords("Queue_Name");
            String aqNextMessageIdCol = translator.escapeReservedWords("Next_Message_Id");
            String aqTimestampCol = translator.escapeReservedWords("Timestamp");
            String aqLastUpdatedCol = translator.escapeReservedWords("Last_Updated");
            
            // Seed the sequence number with the document ID
            logger.log(300, "Seeding sequence number");
            // Every existing row gets a Sequence_ID equal to its own ID, for example 42 for the
            // row with ID 42, so the new column starts out in ID order.
            stmt.execute("UPDATE " + tableName + " SET Sequence_ID = ID");
            
            // Use the max document id + 1 of each queue as its next message id
            logger.log(300, "Seeding active queue positions");
            // Yields one row per distinct queue name with the largest document ID in that queue;
            // SQL puts NULL queue names into a single group of their own. For example, queue A
            // holding IDs 3, 7 and 9 yields maxID 9.
            rs = stmt.executeQuery("SELECT " + queueNameCol + ", MAX(ID) AS maxID FROM " + tableName + " GROUP BY " + queueNameCol);
            // Prepared once and reused for every group; the column order here must match the order
            // of the setter calls in the loop.
            pstmt = connection.prepareStatement("INSERT INTO " + activeQueueTableName + "("
                                    + "ID, "
                                    + aqEntityNameCol + ", "  
                                    + aqQueueNameCol + ", "
                                    + aqNextMessageIdCol + ", "
                                    + aqTimestampCol + ", "
                                    + aqLastUpdatedCol + "" 
                                    + ") VALUES (?, ?, ?, ?, ?, ?)", true);
            // Computed once before the loop, so every inserted row shares the same Last_Updated
            // date, while Timestamp is read again from the clock for each row.
            Calendar calendar = Calendar.getInstance();
            Date date = new java.sql.Date(calendar.getTimeInMillis());
            
            while (rs.next())
            {
                String queueName = rs.getString(queueNameCol);
                long maxId = rs.getLong("maxID");
                
                // idx goes up after each use, so the six setters fill parameters 1 to 6 in the
                // column order of the INSERT.
                int idx = 1;
                pstmt.setString(idx++, StringUtils.getReverseVMID());
                pstmt.setString(idx++, ActiveQueue.ENTITY_QNAME.toString());
                pstmt.setString(idx++, queueName);
                // Next_Message_Id is maxID + 1, so queue A with maxID 9 starts at 10 and new
                // messages follow the existing ones.
                pstmt.setLong(idx++, maxId + 1);
                pstmt.setLong(idx++, System.currentTimeMillis());
                pstmt.setDate(idx++, date, calendar);
                
                // One insert per queue group; with no documents the loop body never runs and
                // ActiveQueues stays empty.
                pstmt.execute();
            }
        }
        catch (SQLException e)
        {
            // Any SQL failure during seeding is translated to a DatabaseException, and the index
            // step below is skipped.
            throw translator.translateException(e);
        }
        finally
        {
            // Both statements are closed whatever the outcome, the prepared insert first.
            DatabaseUtils.safeCloseStatement(pstmt);
            DatabaseUtils.safeCloseStatement(stmt);
        }

        logger.log(300, "Adding Indexes");
                
        // The 1.16 indexes are added only after the bulk update and inserts have finished.
        tableUpdater.applyIndexes(connection, postUpgradeMapping);
        
        logger.log(300, "Upgrade Complete");
        // The caller's transaction is returned unchanged.
        return transaction;
    }

    @Override
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.15");
    }

    @Override
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.16");
    }

}
