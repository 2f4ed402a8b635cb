package com.lorvemex.coreProcessing.transactionRecoveryDeviceStatus;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.coreProcessing.broadcast.IBroadcastDeviceStatusKey;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Database implementation of an entity server.
 * Implementation of the {@link ITransactionRecoveryDeviceStatusServer} 
 * interface.
 */
public class TransactionRecoveryDeviceStatusDBServer 
extends BaseDBServer<IBroadcastDeviceStatusKey, ITransactionRecoveryDeviceStatus> 
implements ITransactionRecoveryDeviceStatusServer
{
	/** Name of the list all method. */
	public static final String LIST_ALL_METHOD = "listAll";

	/** Name of the uncached list all method. */
	public static final String LIST_ALL_NO_CACHE_METHOD = "listAllNoCache";

	/**
	 * Returns the qualified name of the entity served.
	 */
	@Override
    public QName getServerQName() throws DatabaseException {
		// This returns the same QName as TransactionRecoveryDeviceStatus.getEntityQName, which
		// ties this server to that entity type.
		return TransactionRecoveryDeviceStatus.ENTITY_QNAME;
	}

	/** The columns which make up the list all columns. */
	private static final List<String> ALL_COLUMNS = Arrays.asList(
		new String[]{ 
			"lastUpdated",
			"broadcastId",
			"deviceId",
			"status",
			"dateTimeProcessed",
			"itemsAffected",
        });
		
	/**
	 * @see ITransactionRecoveryDeviceStatusServer#listAll(IListCriteria)
	 */
    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
        // Each list element holds the ALL_COLUMNS fields in their declared order, from lastUpdated
        // through itemsAffected. Reordering the array changes what list consumers receive.
        return list(LIST_ALL_METHOD, criteria,ALL_COLUMNS);
    }
	
    /**
     * Returns a list of all transaction recovery device statuses uncached
     * @param criteria Critera used to filter and limit
     * @return List of transaction recovery device statuses matching search
     * @throws DatabaseException
     */
    public List<IKeyedListElement> listAllNoCache(IListCriteria criteria) throws DatabaseException {
    	// The extra false argument is the only difference from listAll. The method name and
    	// columns passed are the same.
    	return list(LIST_ALL_METHOD, criteria,ALL_COLUMNS, false);
    }

}
