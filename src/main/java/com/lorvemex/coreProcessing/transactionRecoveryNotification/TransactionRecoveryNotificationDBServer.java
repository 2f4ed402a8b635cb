package com.lorvemex.coreProcessing.transactionRecoveryNotification;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotificationKey;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Database implementation of an entity server.
 * Implementation of the {@link ITransactionRecoveryNotificationServer} interface.
 */
public class TransactionRecoveryNotificationDBServer 
extends BaseDBServer<IUpdateNotificationKey, ITransactionRecoveryNotification> 
implements ITransactionRecoveryNotificationServer
{
	/** Name of the list all method, see {@link ITransactionRecoveryNotificationServer#listAll}. */
	public static final String LIST_ALL_METHOD = "listAll";

	/** 
	 * Returns the qualified name of the entity served.
	 */
	@Override
    public QName getServerQName() throws DatabaseException {
		// This returns the same QName as TransactionRecoveryNotification.getEntityQName, which
		// ties this server to that entity type.
		return TransactionRecoveryNotification.ENTITY_QNAME;
	}

	/**
	 * The columns which make up the list all columns.
	 */
	private static final List<String> ALL_COLUMNS = Arrays.asList(
		new String[]{
				"updateId",
				"updateName",
				"updateType",
				"updateDateTime",
				"itemCount",
                "resendTransactionsFrom",
                "resendTransactionsTo",
        });

	/**
	 * @see ITransactionRecoveryNotificationServer#listAll(IListCriteria)
	 */
	@Override
    public List<IKeyedListElement> listAll(IListCriteria criteria)
			throws DatabaseException
	{
		// List elements carry the update columns followed by the two resend date columns, in
		// ALL_COLUMNS order.
		return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
	}
}
