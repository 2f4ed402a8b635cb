/*
 * Moves the Document schema from 1.16 to 1.17 by rebuilding the INDOCS_SOURCE index as the 1.17
 * mapping defines it. The base-class constructor receives the paths of the 1.16 and 1.17 mappings.
 * executeUpgrade reads the post-upgrade mapping back from the base class, looks the index up by
 * name and has a SchemaManager re-create it. A missing mapping, or a mapping without that index,
 * is a configuration error that stops the upgrade.
 */
package com.lorvemex.coreProcessing.document;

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

import java.util.List;

/**
 *  Document model upgrade from version 1.16 to version 1.17; re-creates the INDOCS_SOURCE index
 *
 */
public class DocumentUpgrade1_16To1_17 extends BaseCustomDBUpgrade
{
    private static Logger logger = Logger.getLogger(DocumentUpgrade1_16To1_17.class);
    
    private static final String PRE_UPGRADE_URL  = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_16.xml";
    private static final String POST_UPGRADE_URL = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_17.xml";

    /**
     * @throws DatabaseException
     */
    public DocumentUpgrade1_16To1_17() throws DatabaseException
    {
        // Loading both mapping files is left to the base class, unlike DocumentUpgrade1_15To1_16,
        // which reads its XML itself.
        super(PRE_UPGRADE_URL, POST_UPGRADE_URL);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade#executeUpgrade(com.lorvemex.core.database.IDBConnection, com.lorvemex.core.database.IDataAccessSession, com.lorvemex.core.database.IDataAccessTransaction)
     */
    @Override
    public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session, IDataAccessTransaction transaction) throws DatabaseException
    {
        logger.log(600, "Adding new index");  
        SchemaManager manager = new SchemaManager();        

        //
        // Pull out the post upgrade mapping
        //
        IEntityMapping postUpgradeEntityMapping = getPostUpgradeEntityMapping();
        // Failing here, before the manager is used, keeps the upgrade from running without the
        // 1.17 definition of the index.
        if (null == postUpgradeEntityMapping)
        {
            throw new DatabaseException("ConfigurationError", "Failed to find required post-upgrade entity mapping");
        }            
        
        //
        // pull out the new index data if available
        //
        List<IIndex> indexes = postUpgradeEntityMapping.getIndexes();
        boolean indexFound = false;
        // The comparison is exact and case-sensitive, and every entry with that name is
        // re-created, so a name listed twice is rebuilt twice.
        for (IIndex index : indexes)
        {
            if (index.getIndexName().equals("INDOCS_SOURCE"))
            {
                indexFound = true;
                logger.log(600, "Re/creating new INDOCS_SOURCE index");  
                
                // force the creation of the index
                manager.recreateIndex(connection, postUpgradeEntityMapping, index);
            }
        }
        
        // did we find the index?
        if (!indexFound)
        {
            // Thrown only after the whole list has been scanned with no match, including when the
            // mapping lists no indexes at all.
            throw new DatabaseException("ConfigurationError", "Could not find expected index in DB upgrade mapping file");
        }
        
        // The caller's transaction is returned unchanged.
        return transaction;
    }

    @Override
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.16");
    }

    @Override
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.17");
    }

}
