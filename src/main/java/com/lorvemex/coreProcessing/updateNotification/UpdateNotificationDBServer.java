/*
 * Lists stored update notifications as keyed list elements, using the session of the current data
 * access context and the list metadata registered for listAll.
 */
package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.List;

public class UpdateNotificationDBServer extends BaseDBServer<IUpdateNotificationKey, IUpdateNotification> implements IUpdateNotificationServer  {
	/** The list all method name */
	public static final String LIST_ALL_METHOD = "listAll";
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
		IDataAccessSession session = DataAccessContext.getCurrentSession();
		// The transaction is committed in the finally block, so it is committed both after a
		// successful listing and when listing throws.
		IDataAccessTransaction transaction = session.beginTransaction();
		try {
			// Create and execute list DAO
			IInMemoryPagedListDAO list = session.createListDAO();
			list.setListMetaData(getListMetaData(LIST_ALL_METHOD));
			// Only these five columns are fetched. The first one, the update ID, is the key
			// property.
			list.setDataColumns(new String[] {
				UpdateNotification.PROPERTY_UPDATE_ID,
				"updateName",
				"updateType",
				"updateDateTime",
				"itemCount"
			});
			list.setEntityQName(UpdateNotification.ENTITY_QNAME);
			return list.list(criteria);
		} finally {
			transaction.commit();
		}
	} 
}
