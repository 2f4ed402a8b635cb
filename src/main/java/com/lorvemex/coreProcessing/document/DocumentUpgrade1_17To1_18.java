/*
 * Moves the Document schema from 1.17 to 1.18 by rebuilding the INDOCS_QUEUE_NAME_ID_SEQ index
 * from its definition in the 1.18 mapping. The base class loads the 1.17 and 1.18 mapping files
 * named by the two path constants. executeUpgrade fetches the post-upgrade mapping, scans its
 * indexes for that name and asks a SchemaManager to re-create each match. Finding no mapping or no
 * matching index raises a configuration error, so the step never finishes silently without doing
 * its one job.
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
 *  Document model upgrade from version 1.17 to version 1.18; re-creates the INDOCS_QUEUE_NAME_ID_SEQ index
 *
 */
public class DocumentUpgrade1_17To1_18 extends BaseCustomDBUpgrade
{
    private static Logger logger = Logger.getLogger(DocumentUpgrade1_17To1_18.class);
    
    private static final String PRE_UPGRADE_URL  = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_17.xml";
    private static final String POST_UPGRADE_URL = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_18.xml";
    /**
     * Matched exactly and case-sensitively against the index names in the 1.18 mapping, and also
     * used in the log and error messages.
     */
    private static final String indexName = "INDOCS_QUEUE_NAME_ID_SEQ";

    /**
     * @throws DatabaseException
     */
    public DocumentUpgrade1_17To1_18() throws DatabaseException
    {
        // Both mapping files are loaded by the base class from these classpath paths.
        super(PRE_UPGRADE_URL, POST_UPGRADE_URL);
    }

    /* (non-Javadoc)
     * @see com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade#executeUpgrade(com.lorvemex.core.database.IDBConnection, com.lorvemex.core.database.IDataAccessSession, com.lorvemex.core.database.IDataAccessTransaction)
     */
    @Override
    public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session, IDataAccessTransaction transaction) throws DatabaseException
    {
        SchemaManager manager = new SchemaManager();        

        //Pull out indexes from reference to post upgrade mapping
        IEntityMapping postUpgradeEntityMapping = getPostUpgradeEntityMapping();
        // A null mapping means the 1.18 definition could not be obtained, so the step fails rather
        // than skip the index.
        if (null == postUpgradeEntityMapping)
        {
            throw new DatabaseException("ConfigurationError", "Failed to find required post-upgrade entity mapping");
        }            
        
        List<IIndex> indexes = postUpgradeEntityMapping.getIndexes();
        boolean indexFound = false;
        
        //Iterate through to find the INDOCS_QUEUE_NAME_ID_SEQ index and re/create it
        for (IIndex index : indexes)
        {
            // Each matching entry is re-created, so a duplicate entry in the mapping leads to a
            // second rebuild.
            if (index.getIndexName().equals(indexName))
            {
                indexFound = true;
                logger.log(600, "Re/creating new index " + indexName);  
                
                // force the creation of the index
                manager.recreateIndex(connection, postUpgradeEntityMapping, index);
            }
        }
        
        // did we find the index?
        if (!indexFound)
        {
            // The message names the missing index, which tells the user which entry the 1.18
            // mapping lacks.
            throw new DatabaseException("ConfigurationError", "Could not find expected index (" + indexName + ") in DB upgrade mapping file");
        }
        
        // The caller's transaction is returned unchanged; this method neither commits nor opens
        // one.
        return transaction;
    }

    @Override
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.17");
    }

    @Override
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.18");
    }

}
