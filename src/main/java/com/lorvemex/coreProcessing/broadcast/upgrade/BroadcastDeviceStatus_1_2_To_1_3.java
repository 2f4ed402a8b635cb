/*
 * Custom upgrade of the broadcast device status schema from version 1.2 to 1.3. It rebuilds the
 * Idx_BroadcastId_Status index from the 1.3 mapping, but only when the database's query translator
 * can generate included index columns. The base class loads both mappings from the classpath paths
 * given to its constructor. The version methods declare which schema version this upgrade applies
 * to and which it produces.
 */
package com.lorvemex.coreProcessing.broadcast.upgrade;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.IIndex;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;

import java.util.Arrays;
import java.util.List;

public class BroadcastDeviceStatus_1_2_To_1_3 extends BaseCustomDBUpgrade
{
    private static Logger logger = Logger.getLogger(BroadcastDeviceStatus_1_2_To_1_3.class);

    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/broadcast/upgrade/BroadcastDeviceStatus_1_2.xml";

    private static final String POST_UPGRADE_URL = "com/lorvemex/coreProcessing/broadcast/upgrade/BroadcastDeviceStatus_1_3.xml";

   


    public BroadcastDeviceStatus_1_2_To_1_3() throws DatabaseException
    {
        super(PRE_UPGRADE_URL, POST_UPGRADE_URL);
    }
    
    public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session, IDataAccessTransaction transaction)
        throws DatabaseException
    {
        // This probes support with a dummy one-column list. Any non-empty SQL fragment means the
        // translator supports include columns.
        String indexIncludeColumnSQL = connection.getQueryTranslator().getIndexIncludeColumnSQL(Arrays.asList("Test"));
        if(StringUtils.notEmpty(indexIncludeColumnSQL))
        {
            logger.log(600, "Query translator supports include columns, rebuilding index");
        
            // Rebuild the Idx_BroadcastId_Status index from the post-upgrade mapping
            SchemaManager manager = new SchemaManager();
        
            IEntityMapping postUpgradeEntityMapping = getPostUpgradeEntityMapping();
            // Without the post-upgrade mapping the index definition is unknown, so the upgrade
            // fails instead of skipping.
            if (null != postUpgradeEntityMapping)
            {
                List<IIndex> indexes = postUpgradeEntityMapping.getIndexes();
                boolean indexFound = false;
                for (IIndex index : indexes)
                {  
                    // Every index with this name in the mapping is recreated. Finding none is a
                    // configuration error.
                    if(index.getIndexName().equals("Idx_BroadcastId_Status"))
                    {
                        indexFound = true; 
                        logger.log(600, "Re/creating new Idx_BroadcastId_Status index");
                        manager.recreateIndex(connection, postUpgradeEntityMapping, index);
                    }
                }
                if(!indexFound)
                {
                    throw new DatabaseException("ConfigurationError", "Could not find expected index in DB upgrade mapping file");
                }
            }
            else
            {
                throw new DatabaseException("ConfigurationError", "Failed to find required post-upgrade entity mapping");
            }
        }
        else
        {
            // On databases without include-column support, the existing index is kept and the
            // upgrade still succeeds.
            logger.log(600, "Query translator does not support include columns, not rebuilding index");    
        }
        
        // The caller's transaction is returned unchanged. This upgrade neither begins nor commits
        // one.
        return transaction;
    }
    @Override
    public IVersion getPreUpgradeVersion()
    {
      // These two versions must match the 1.2 and 1.3 mapping files named above.
      return Version.getInstance("1.2");
    }
    
    @Override
    public IVersion getPostUpgradeVersion()
    {
      return Version.getInstance("1.3");
    }
}
