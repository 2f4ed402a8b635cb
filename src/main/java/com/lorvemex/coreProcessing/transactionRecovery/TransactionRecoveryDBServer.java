package com.lorvemex.coreProcessing.transactionRecovery;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.coreProcessing.broadcast.IBroadcastKey;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Connection to the Database server for {@link TransactionRecovery} Entity
 *
 */
public class TransactionRecoveryDBServer extends BaseDBServer<IBroadcastKey, ITransactionRecovery>
		implements ITransactionRecoveryServer {

	/**
	 * name of the listAll method on the server
	 */
	public static final String LIST_ALL_METHOD = "listAll";

	/**
	 * The server is identified by the entity QName, not the key's QName.
	 */
	@Override
	public QName getServerQName() throws DatabaseException {
		return TransactionRecovery.ENTITY_QNAME;
	}

	/**
	 * The list of columns returned from the all list method (listAll)
	 */
	private final static List<String> ALL_COLUMNS = Arrays
			.asList(new String[] { "broadcastId", "userId", "authorisingUserId", "dateTimeBroadcast",
					"broadcastDetails.broadcastType", "updateSequenceNumber", "itemsAffected",
					"broadcastDetails.broadcastName", "status",
					ITransactionRecovery.PROPERTY_RESEND_TRANSACTION_FROM,
					ITransactionRecovery.PROPERTY_RESEND_TRANSACTION_TO });

	/**
	 * Runs the server list method named "listAll" with the caller's criteria, limited to
	 * ALL_COLUMNS.
	 */
	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
		return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
	}
}
