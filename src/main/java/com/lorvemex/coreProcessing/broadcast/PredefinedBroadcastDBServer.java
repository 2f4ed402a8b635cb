package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Server for {@link IPredefinedBroadcast}s.
 */
public class PredefinedBroadcastDBServer extends BaseDBServer<IPredefinedBroadcastKey, IPredefinedBroadcast>
		implements IPredefinedBroadcastServer
{
	/**
	 * The list all method name.
	 */
	public static final String LIST_ALL_METHOD = "listAll";
	
	/*
	 * @see com.lorvemex.core.servers.BaseDBServer#getServerQName()
	 */
	@Override
	public QName getServerQName() throws DatabaseException
	{
		// Same QName as the entity itself, which ties this server to PredefinedBroadcast records.
		return PredefinedBroadcast.ENTITY_QNAME;
	}

	/**
	 * Dotted entries read properties nested inside broadcastDetails. The list from Arrays.asList
	 * is fixed-size, so adding a column means editing this array.
	 */
	private static final List<String> ALL_COLUMNS = Arrays.asList(new String[] {
		PredefinedBroadcast.PROPERTY_PREDEFINED_BROADCAST_ID,
		"description",
		"broadcastDetails.broadcastType",
		"broadcastDetails.broadcastName"});

	/**
	 * Returns a list of all available predefined broadcasts.
	 * 
	 * @param criteria The list criteria.
	 * @return The list of all available predefined broadcasts.
	 */
	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
	{
		// The method name and these columns are passed together to the base list call; changing
		// one without the other alters what listAll returns.
		return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
	}
}
