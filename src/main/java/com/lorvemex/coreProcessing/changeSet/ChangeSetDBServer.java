/*
 * Serves change set lists from the database through BaseDBServer, keyed by ChangeSetKey and named
 * by the change set's QName.
 */
package com.lorvemex.coreProcessing.changeSet;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class ChangeSetDBServer extends BaseDBServer<IChangeSetKey, IChangeSet> implements IChangeSetServer {
	/**
	 * ChangeSetListFilter asks for list metadata under this same method name before it calls
	 * listAll.
	 */
	public static final String LIST_ALL_METHOD = "listAll";

	/**
	 * The column list has no lastUpdated entry.
	 */
	private static final List<String> ALL_COLUMNS = Arrays.asList(IChangeSet.PROPERTY_CHANGE_SET_ID, IChangeSet.PROPERTY_END_DATE_TIME,
			IChangeSet.PROPERTY_LAST_BROADCAST_DATE_TIME, IChangeSet.PROPERTY_MANUAL, IChangeSet.PROPERTY_NAME, IChangeSet.PROPERTY_OWNER,
			IChangeSet.PROPERTY_START_DATE_TIME, IChangeSet.PROPERTY_STATUS);

	@Override
	public QName getServerQName() throws DatabaseException {
		return ChangeSet.ENTITY_QNAME;
	}

	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
		return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
	}
}
