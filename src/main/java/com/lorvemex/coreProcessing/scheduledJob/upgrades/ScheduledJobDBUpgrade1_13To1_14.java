/*
 * Moves the ScheduledJob schema from 1.13 to 1.14 by adding the Type and Sub_Type string columns,
 * then a non-unique index on each through the connection's table updater. executeUpgrade takes the
 * table name from the pre-upgrade mapping, so that mapping must be available before it runs. A
 * column add whose translated error is ObjectAlreadyExists counts as already done, so the run
 * continues to the index step.
 */
package com.lorvemex.coreProcessing.scheduledJob.upgrades;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.Column;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IColumn;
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

import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ScheduledJobDBUpgrade1_13To1_14 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{

    private static Logger logger = Logger.getLogger(ScheduledJobDBUpgrade1_13To1_14.class);

    /** The url to the pre-upgrade file */
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/scheduledJob/upgrades/ScheduledJob_1_13.xml";
    /** The url to the post-upgrade file */
    private static final String POST_UPGRADE_URL =
        "com/lorvemex/coreProcessing/scheduledJob/upgrades/ScheduledJob_1_14.xml";


    /**
     * Constructor
     * 
     * @throws DatabaseException if the custom db upgrade class cannot be instantiated for this upgrade
     */
    public ScheduledJobDBUpgrade1_13To1_14() throws DatabaseException
    {
        super(PRE_UPGRADE_URL,POST_UPGRADE_URL);
    }
    
    /**
     * @param transaction a current transaction, not used for this upgrade
     *            
     * @return the transaction passed in as this upgrade did not create any other transactions
     * 
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#executeUpgrade(com.lorvemex.core.database.IDBConnection, com.lorvemex.core.database.IDataAccessSession, com.lorvemex.core.database.IDataAccessTransaction)
     */
    public IDataAccessTransaction executeUpgrade(
        IDBConnection connection,
        IDataAccessSession session,
        IDataAccessTransaction transaction)
        throws DatabaseException
    {
        IQueryTranslator translator = connection.getQueryTranslator();
        // try-with-resources closes this statement when the block ends, whether the add succeeds
        // or fails; the index step later uses the table updater, not this statement.
        try (Statement stmt = connection.createStatement())
        {
            // The table name comes from the 1.13 mapping, not a literal; a null mapping here
            // throws before any SQL is sent.
            IEntityMapping preMapping = getPreUpgradeEntityMapping();
            List<IColumn> colList = new ArrayList<>();
            // Both columns go into one list, so the translator builds a single add-column
            // statement for them, each a STRING of length 200.
            colList.add(new Column("Type", DataType.STRING, 200, true));
            colList.add(new Column("Sub_Type", DataType.STRING, 200, true));
            String sql = translator.getAddColumnQuery(preMapping.getTableName(), colList);
            stmt.executeUpdate(sql);
        }
        catch (SQLException e)
        {

            // The driver error is mapped to the platform's error codes; ObjectAlreadyExists means
            // an earlier run added the columns, so the upgrade goes on to the indexes instead of
            // failing.
            DatabaseException de = connection.getQueryTranslator().translateException(e);
            if (!de.getErrorCode().equals("ObjectAlreadyExists"))
            {
                logger.log(1000,"Error adding column to the ScheduledJob table.",e);
                throw new DatabaseException("FailedToUpdate","Error updating the ScheduledJob table",e);
            }
        }
        catch (UnsupportedTypeException e) {
            // Raised while building the SQL, when the translator has no type for STRING, so
            // nothing has reached the database yet.
            logger.log(1000,"Error adding column to the ScheduledJob table.",e);
            throw new DatabaseException("FailedToUpdate","Error updating ScheduledJob table due to Unsupported Type",e);
        }
        

        // Indexes are made only after the column step has finished or been skipped, since each one
        // names a column added above.
        ITableUpdater updater = connection.getTableUpdater();
        try 
        {
            updater.createIndex(connection,"scheduledjobs","TypeIndex",new String[]{"Type"},false);
            updater.createIndex(connection,"scheduledjobs","SubTypeIndex",new String[]{"Sub_Type"},false);
        }
        catch(Exception e)
        {
            
            logger.log(800,"Failed to create Schedule Job indexes");
            // Rethrowing the caught Exception fits the method's DatabaseException clause because
            // the compiler sees that the try block can throw only that checked type.
            throw e;
        }
        

        return transaction;
    }
    
    
    /**
     * @return the pre upgrade version
     * 
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#getPreUpgradeVersion()
     */
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.13");
    }


    /**
     * @return the post upgrade version
     * 
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#getPostUpgradeVersion()
     */
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.14");
    }
}
