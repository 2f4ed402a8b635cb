/*
 * Database-backed server for predefined exports. BaseDBServer does the generic persistence work;
 * this class supplies the entity QName and adds a listAll listing that asks for the identifier and
 * name columns.
 */
package com.lorvemex.coreProcessing.predefinedExport;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Default database implementation of {@link IPredefinedExportServer}.
 */
public class PredefinedExportDBServer extends BaseDBServer<IPredefinedExportKey, IPredefinedExport>	implements IPredefinedExportServer
{
	//
	// LIST METHODS - FILTERS   
	//
	public static final String LIST_ALL_METHOD = "listAll";

	@Override
	public QName getServerQName() throws DatabaseException 
	{
		return PredefinedExport.ENTITY_QNAME;
	}
	
	/**
	 * Column names passed to the base list call by listAll, in this order.
	 */
	private static final String[] ALL_COLUMNS =
	{
		"predefinedExportId",
		"name"
	};
	
	/**
	 * Passes LIST_ALL_METHOD, the caller's criteria and the two columns to the inherited list
	 * method.
	 */
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
	{
		return list(LIST_ALL_METHOD, criteria, Arrays.asList(ALL_COLUMNS));
	}

}
