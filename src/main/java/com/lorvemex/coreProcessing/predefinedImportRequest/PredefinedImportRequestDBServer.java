/*
 * Database-backed server for predefined import requests. Listing goes through BaseDBServer.list
 * with the method name listAll and a fixed column set, and the server QName is the entity's own
 * QName.
 */
package com.lorvemex.coreProcessing.predefinedImportRequest;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class PredefinedImportRequestDBServer extends BaseDBServer<IPredefinedImportRequestKey, IPredefinedImportRequest> implements IPredefinedImportRequestServer {

	public static final String LIST_ALL_METHOD = "listAll";

	@Override
	public QName getServerQName() throws DatabaseException {
		return PredefinedImportRequest.ENTITY_QNAME;
	}

	/**
	 * Every listAll call passes these two columns, name and identifier, to list.
	 */
	private static final List<String> ALL_COLUMNS = Arrays.asList("name", "predefinedImportRequestId");

	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria)
			throws DatabaseException {
		return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
	}
}
