package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Database server for broadcast targets.
 */
public class BroadcastTargetDBServer
	extends BaseDBServer<IBroadcastTargetKey, IBroadcastTarget>
	implements IBroadcastTargetServer
{
	/**
	 * The method name passed to list(); listAll is the only caller shown.
	 */
	public static final String LIST_ALL_METHOD = "listAll";
	
	public BroadcastTargetDBServer()
	{
		//
		// purposefully left empty
		//
	}

	/**
	 * @see com.lorvemex.core.servers.BaseDBServer#getServerQName()
	 */
	@Override
	public QName getServerQName()
		throws DatabaseException
	{
		// The server is identified by the entity's QName, which ties this server to
		// BroadcastTarget records.
		return BroadcastTarget.ENTITY_QNAME;
	}

	/**
	 * The columns requested by the listAll method (none).
	 */
	private static final List<String>	ALL_COLUMNS	= Arrays.asList(
																new String[0]);

	/**
	 * This method returns all of the elements in this database server.
	 * 
	 * @param criteria
	 *            The criteria that will be used to filter the records in the
	 *            result.
	 * @return a list of the matching elements.
	 * @throws DatabaseException
	 *             If anything goes wrong.
	 */
	public List<IKeyedListElement> listAll(IListCriteria criteria)
		throws DatabaseException
	{
		return list(
			LIST_ALL_METHOD,
			criteria,
			ALL_COLUMNS);
	}
}
