/*
 * Stores and lists broadcast device status records through the inherited BaseDBServer machinery,
 * and adds one aggregate query that counts the device statuses of a single broadcast. listAll and
 * listAllNoCache both pass the shared ALL_COLUMNS property names to the inherited list method.
 * getBroadcastDeviceStatusCounts opens a transaction on the current data access session and builds
 * its SQL from the entity mapping's table and column names. It returns the counts keyed by
 * DeviceStatusCount.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.LockGranularity;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class BroadcastDeviceStatusDBServer
	extends BaseDBServer<IBroadcastDeviceStatusKey,IBroadcastDeviceStatus>
	implements IBroadcastDeviceStatusServer, IPurgeableServer {
	
	public static final String LIST_ALL_METHOD = "listAll";
	
	public static final String LIST_ALL_NO_CACHE_METHOD = "listAllNoCache";
	
	private static Logger logger = 
		Logger.getLogger(BroadcastDeviceStatusDBServer.class.getName());
	
	/**
	 * All the columns to list
	 */
	private final static List<String> ALL_COLUMNS = Arrays.asList(
		new String[] {
			"lastUpdated",
			"broadcastId",
			"deviceId",
			"status",
			"dateTimeProcessed",
			"itemsAffected",
			"itemsAccepted",
			"itemsRejected",
			"itemsDeleted",
			"itemsSkipped"
		});

		
	@Override
	public QName getServerQName() throws DatabaseException {
		return BroadcastDeviceStatus.ENTITY_QNAME;
	}

	@Override
	public List<IKeyedListElement> listAll(IListCriteria criteria)
		throws DatabaseException {
		// Every listed element is requested with the same ten property names from ALL_COLUMNS.
		return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
	}

	public List<IKeyedListElement> listAllNoCache(IListCriteria criteria)
		throws DatabaseException {
		// Uses the same method name and columns as listAll; the only difference is the trailing
		// false passed to the inherited list method.
		return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS, false);
	}

	/**
	 * Returns null, not an empty map, when no row has the given broadcast id, because the map is
	 * only created once the query yields a row.
	 */
	@Override
	public Map<DeviceStatusCount, Integer> getBroadcastDeviceStatusCounts(String broadcastId)
		throws DatabaseException {
		
		IDataAccessTransaction transaction = null;
		PreparedStatement countStatusesStatement = null;
		ResultSet countRs = null;
		Map<DeviceStatusCount, Integer> countsMap = null;
		// Set only after the map has been filled. Any exception, including the
		// IllegalArgumentException for a missing mapping, leaves it false, so the finally block
		// rolls back instead of committing.
		boolean success = false;
		try {
			IDataAccessSession session = DataAccessContext.getCurrentSession();
			// A transaction is opened even though the query only reads; the finally block ends it.
			transaction = session.beginTransaction();
			IEntityMapping statusMapping =
				MappingManager.getInstance().getMapping(BroadcastDeviceStatus.ENTITY_QNAME);
			if (statusMapping == null) {
				throw new IllegalArgumentException(
					"No mappings found for broadcast device status entity: "+
						BroadcastDeviceStatus.ENTITY_QNAME);
			}
			IDBConnection connection = (IDBConnection) session.getConnection();
			IQueryTranslator translator = connection.getQueryTranslator();
			// Property names are resolved to physical column names through the mapping and the
			// connection's query translator, so the SQL follows the mapped table layout.
			String colBroadcastId = getColumnName(translator, statusMapping, "broadcastId");
			String colStatus = getColumnName(translator, statusMapping, "status");
			
			// Status identifiers: 1 sent, 2 success, 3 failed, 4 not subscribed
			StringBuilder sql = new StringBuilder();
			// The five result columns are read back by position, so their order here must match
			// the getInt calls.
			sql.append("SELECT COUNT(").append(colBroadcastId).append(") AS Total,");
			// Each SUM(CASE ...) counts the rows whose status equals one constant. The constants
			// go into the SQL text as literals, while the broadcast id is bound as a parameter.
			sql.append(" SUM(CASE WHEN ").append(colStatus);
			sql.append(" = ").append(IBroadcastDeviceStatus.STATUS_SENT);
			sql.append(" THEN 1 ELSE 0 END) AS Sent,");
			sql.append(" SUM(CASE WHEN ").append(colStatus);
			sql.append(" = ").append(IBroadcastDeviceStatus.STATUS_SUCCESS);
			sql.append(" THEN 1 ELSE 0 END) AS Success,");
			sql.append(" SUM(CASE WHEN ").append(colStatus);
			sql.append(" = ").append(IBroadcastDeviceStatus.STATUS_FAILED);
			sql.append(" THEN 1 ELSE 0 END) AS Failed,");
			sql.append(" SUM(CASE WHEN ").append(colStatus);
			sql.append(" = ").append(IBroadcastDeviceStatus.STATUS_NOT_SUBSCRIBED);
			sql.append(" THEN 1 ELSE 0 END) AS Unsubscribed");
			// A row whose status matches none of the four constants still counts in Total but in
			// no sum, so the four sums can add up to less than Total.
			sql.append(" FROM ").append(translator.escapeReservedWords(
				statusMapping.getTableName()));
			sql.append(translator.getTableLockHint(LockType.READ_LOCK, LockGranularity.DEFAULT));
			sql.append(" WHERE ").append(colBroadcastId).append(" = ?");
			// WHERE fixes a single broadcast id, so grouping yields one row when matching rows
			// exist and none otherwise. Example: three rows with STATUS_SUCCESS and one with
			// STATUS_FAILED give Total 4, Success 3, Failed 1, and 0 for Sent and Unsubscribed.
			sql.append(" GROUP BY ").append(colBroadcastId);
			if (logger.isDebugEnabled()) logger.log(300, "Broadcast device status counts SQL '"+sql.toString()+"'");

			countStatusesStatement =
				connection.prepareStatement(sql.toString(), false);
			countStatusesStatement.setString(1, broadcastId);
			countRs = countStatusesStatement.executeQuery();
			if (countRs.next()) {
				countsMap = new HashMap<DeviceStatusCount, Integer>();
				countsMap.put(DeviceStatusCount.TOTAL, countRs.getInt(1));
				countsMap.put(DeviceStatusCount.SENT, countRs.getInt(2));
				countsMap.put(DeviceStatusCount.SUCCESS, countRs.getInt(3));
				countsMap.put(DeviceStatusCount.FAILED, countRs.getInt(4));
				countsMap.put(DeviceStatusCount.NOT_SUBSCRIBED, countRs.getInt(5));
			} else {
				logger.log(300, "No results for broadcast device status counts SQL query.");
			}
			if (logger.isDebugEnabled()) logger.log(300, "Broadcast device status for "+broadcastId+": "+countsMap);
			
			success = true;
		} catch (DatabaseException exp) {
			logger.log(1000, "Database exception retrieving broadcast status for "+broadcastId, exp);
			// DatabaseException is rethrown unchanged, while SQLException below is wrapped, so
			// callers see DatabaseException for database failures either way.
			throw exp;
		} catch (SQLException exp) {
			logger.log(1000, "SQL exception retrieving broadcast status for "+broadcastId, exp);
			throw new DatabaseException(exp);
		} finally{
			// Commit or rollback happens before the result set and the statement are closed.
			if (success) {
				DatabaseUtils.safeCommit(transaction);
			} else {
				DatabaseUtils.safeRollback(transaction);
			}
			DatabaseUtils.safeCloseResultSet(countRs);
			DatabaseUtils.safeCloseStatement(countStatusesStatement);
		}
		return countsMap;
	}

}
