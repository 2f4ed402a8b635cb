package com.lorvemex.coreProcessing.scheduledJob.upgrades;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IIndex;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds ScheduledJobIndex from the 1.13 mapping, but only on databases whose translator
 * produces index-include SQL. Otherwise the schema is left untouched.
 */
public class ScheduledJobDBUpgrade1_12To1_13 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{

    private static Logger logger = Logger.getLogger(ScheduledJobDBUpgrade1_12To1_13.class);

    /** The url to the pre-upgrade file */
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/scheduledJob/upgrades/ScheduledJob_1_12.xml";
    /** The url to the post-upgrade file */
    private static final String POST_UPGRADE_URL =
        "com/lorvemex/coreProcessing/scheduledJob/upgrades/ScheduledJob_1_13.xml";


    /**
     * Constructor
     * 
     * @throws DatabaseException if the custom db upgrade class cannot be instantiated for this upgrade
     */
    public ScheduledJobDBUpgrade1_12To1_13() throws DatabaseException
    {
        // The base class loads both mappings from these classpath locations.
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
        // Only rebuild the index when the query translator supports index-include columns
        if (StringUtils.notEmpty(connection.getQueryTranslator().getIndexIncludeColumnSQL(Arrays.asList(new String[]{"Test"}))))
        {
            // Recreate the index from the post-upgrade mapping
            logger.log(600, "Query translator supports include columns, rebuilding index");

            // The probe above passes a single placeholder column name. A non-empty result is taken
            // as support for include columns; an empty result skips this whole branch.
            SchemaManager manager = new SchemaManager();
            
            IEntityMapping postUpgradeEntityMapping = getPostUpgradeEntityMapping();
            
            // The rebuild needs the post-upgrade definition, so a missing mapping is a
            // configuration error rather than a silent skip.
            if (null == postUpgradeEntityMapping)
            {
                throw new DatabaseException("ConfigurationError", "Failed to find required post-upgrade entity mapping");
            }
            
            // Find the update index and recreate it
            List<IIndex> indexes = postUpgradeEntityMapping.getIndexes();
            boolean indexFound = false;
            
            for (IIndex index : indexes)
            {
                // The match is exact and case-sensitive. Every index with this name in the mapping
                // is recreated, not just the first.
                if (index.getIndexName().equals("ScheduledJobIndex"))
                {
                    indexFound = true;
                    // Re/Create index
                    logger.log(600, "Re/creating new ScheduledJobKeyIdx index");
                    // Recreating makes the step repeatable: an index from an earlier run is
                    // replaced rather than duplicated.
                    manager.recreateIndex(connection, postUpgradeEntityMapping, index);
                }
            }
            // This check runs only after the whole list is scanned. A mapping without the index
            // fails here, even though the database supports include columns.
            if (!indexFound)
            {
                throw new DatabaseException("ConfigurationError",
                    "Could not find expected index in DB upgrade mapping file");
            }
        }
        else
        {
            // We don't need to recreate the index
            logger.log(600, "Query translator does not support include columns, not rebuilding index");
        }

        // Returned unchanged because this upgrade neither opens nor commits a transaction.
        return transaction;
    }
    
    
    /**
     * @return the pre upgrade version
     * 
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#getPreUpgradeVersion()
     */
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.12");
    }


    /**
     * @return the post upgrade version
     * 
     * @see com.lorvemex.core.database.upgrades.ICustomDBUpgrade#getPostUpgradeVersion()
     */
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.13");
    }
}
