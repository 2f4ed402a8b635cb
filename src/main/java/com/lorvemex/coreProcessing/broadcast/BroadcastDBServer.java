/*
 * Reads broadcasts and their per-device delivery counts from the database for the broadcast server
 * interface. listAll either hands the call to a registered list server or builds its own SQL,
 * which joins the broadcast table to four grouped counts over the device status table, and gives
 * that SQL to a paged list DAO. findLastBroadcast, getStatusCount and getBroadcastStatus each
 * begin a transaction on the current session, turn property paths into column names through the
 * entity mappings and query translator, bind parameters to a prepared statement, and end the
 * transaction in a finally block. Each method needs a current data access session and throws a
 * DatabaseException when an entity mapping it needs is missing.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.WrappedDBConnection;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.query.IOrderByColumn;
import com.lorvemex.core.database.query.ISelectQuery;
import com.lorvemex.core.database.query.OrderByColumn;
import com.lorvemex.core.database.query.SelectQuery;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.PropertyMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IListMetaData;
import com.lorvemex.core.servers.IListServer;
import com.lorvemex.core.servers.LockGranularity;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.ServerDefinitionRegister;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.StringUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Provides database interaction for IBroadcast objects.
 */
public class BroadcastDBServer extends BaseDBServer<IBroadcastKey, IBroadcast> implements IBroadcastServer
{
    /**
     * The same method name keys both the list metadata lookup and the registered list server
     * lookup in listAll.
     */
    public static final String LIST_ALL_METHOD = "listAll";

    /** @see BaseDBServer#getServerQName() */
    public QName getServerQName() throws DatabaseException
    {
        // The server is identified by the broadcast entity's qualified name, so list server
        // registration and the list DAO's entity name both use that entity name.
        return Broadcast.ENTITY_QNAME;
    }

    /** Column names used in list method */
    private static final String[] ALL_COLUMNS = new String[]{"broadcastId", "userId", "authorisingUserId",
        "dateTimeBroadcast", "broadcastDetails.broadcastType", "updateSequenceNumber", "itemsAffected",
        "broadcastDetails.broadcastName", "predefinedBroadcastId", "status",
        "totalCount", "successCount", "failedCount", "unsubscribedCount"};

    /** @see IBroadcastServer#listAll(IListCriteria) */
    @SuppressWarnings("unchecked")
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        QName serverName = getServerQName();

        // When no list metadata exists for listAll, the method skips all querying and returns null
        // rather than an empty list.
        IListMetaData lmd = getListMetaData(LIST_ALL_METHOD);
        if (lmd != null)
        {
            // A list server registered for this server name and method takes precedence: the
            // criteria go to it unchanged and none of the SQL below is built.
            IListServer listServer = ServerDefinitionRegister.getInstance().getListServer(serverName, LIST_ALL_METHOD);
            if (listServer != null)
            {
                return listServer.list(LIST_ALL_METHOD, criteria);
            }
            else
            {
                // The transaction begun here is committed by the finally block once the list DAO
                // has run, whether or not the DAO throws.
                IDataAccessSession session = DataAccessContext.getCurrentSession();
                IDataAccessTransaction transaction = session.beginTransaction();
                IQueryTranslator translator = session.getQueryTranslator();
                
                // Get mappings
                IEntityMapping broadcastMapping = MappingManager.getInstance().getMapping(Broadcast.ENTITY_QNAME);
                if (broadcastMapping == null)
                {
                    throw new DatabaseException("ConfigurationError", "No mappings found for broadcast entity: " + Broadcast.ENTITY_QNAME);
                }
                IEntityMapping statusMapping = MappingManager.getInstance().getMapping(BroadcastDeviceStatus.ENTITY_QNAME);
                if (statusMapping == null)
                {
                    throw new DatabaseException("ConfigurationError", "No mappings found for broadcast device status entity: " + BroadcastDeviceStatus.ENTITY_QNAME);
                }

                // Find the columns names
                String colUserId = getColumnName(translator, broadcastMapping, "userId");
                String colAuthUserId = getColumnName(translator, broadcastMapping, "authorisingUserId");
                String colDateTimeBroadcast = getColumnName(translator, broadcastMapping, "dateTimeBroadcast");
                String colBroadcastType = getColumnName(translator, broadcastMapping, "broadcastDetails.broadcastType");
                String colUpdateSeqNum = getColumnName(translator, broadcastMapping, "updateSequenceNumber");
                String colItemsAffected = getColumnName(translator, broadcastMapping, "itemsAffected");
                String colBroadcastName = getColumnName(translator, broadcastMapping, "broadcastDetails.broadcastName");
                String colPredefinedBroadcastId = getColumnName(translator, broadcastMapping, "predefinedBroadcastId");
                String colStatus = getColumnName(translator, broadcastMapping, "status");
                // These three columns come from the device status mapping and appear only inside
                // the count subqueries.
                String colBDSBroadcastId = getColumnName(translator, statusMapping, "broadcastId");
                String colBDSDeviceId = getColumnName(translator, statusMapping, "deviceId");
                String colBDSStatus = getColumnName(translator, statusMapping, "status");

                // Build the query
                StringBuilder sql = new StringBuilder(256);
                // The select list has fourteen entries in the same order as ALL_COLUMNS, with b.Id
                // in the place of broadcastId: the ID, nine broadcast columns, then the four
                // counts.
                sql.append("SELECT b.Id as ID, ");
                sql.append(colUserId).append(", ");
                sql.append(colAuthUserId).append(", ");
                sql.append(colDateTimeBroadcast).append(", ");
                sql.append(colBroadcastType).append(", ");
                sql.append(colUpdateSeqNum).append(", ");
                sql.append(colItemsAffected).append(", ");
                sql.append(colBroadcastName).append(", ");
                sql.append(colPredefinedBroadcastId).append(", ");
                sql.append(colStatus).append(", ");
                // The count columns are written without a prefix because each name comes from
                // exactly one derived table joined below.
                sql.append("totalCount, ");
                sql.append("successCount, ");
                sql.append("failedCount, ");
                sql.append("unsubscribedCount ");
                sql.append("FROM ");
                // The alias b is what every derived table joins on through b.ID.
                sql.append(translator.escapeReservedWords(broadcastMapping.getTableName())).append(" b ");
                // Add the table locking for the main query.
                if (null != criteria.getLockType())
                {
                    // The lock hint follows each table reference, the main table here and each of
                    // the four status table scans below, so every read in the query takes the
                    // caller's lock type.
                    sql.append(translator.getTableLockHint(criteria.getLockType(), LockGranularity.DEFAULT));
                }
                // totalCount counts every device status row for a broadcast, whatever its status.
                sql.append("LEFT OUTER JOIN (SELECT bds1.").append(colBDSBroadcastId).append(", ");
                sql.append("COUNT(").append(colBDSDeviceId).append(") AS totalCount ");
                sql.append("FROM ").append(translator.escapeReservedWords(statusMapping.getTableName())).append(" bds1 ");
                // Add the table locking for the sub-query.
                if (null != criteria.getLockType())
                {
                    sql.append(translator.getTableLockHint(criteria.getLockType(), LockGranularity.DEFAULT));
                }
                sql.append("GROUP BY ").append(colBDSBroadcastId).append(") totalTable ");
                // A LEFT OUTER JOIN keeps broadcasts that have no matching status rows; for those
                // the count column comes back null rather than zero.
                sql.append("ON totalTable.").append(colBDSBroadcastId).append(" = b.ID ");
                sql.append("LEFT OUTER JOIN (SELECT bds2.").append(colBDSBroadcastId).append(", ");
                sql.append("COUNT(").append(colBDSDeviceId).append(") AS successCount ");
                sql.append("FROM ").append(translator.escapeReservedWords(statusMapping.getTableName())).append(" bds2 ");
                // Add the table locking for the sub-query.
                if (null != criteria.getLockType())
                {
                    sql.append(translator.getTableLockHint(criteria.getLockType(), LockGranularity.DEFAULT));
                }
                // The status constant is written straight into the SQL text, not bound. Example: a
                // broadcast with three success rows and one failed row gives totalCount 4,
                // successCount 3, failedCount 1 and a null unsubscribedCount.
                sql.append("WHERE bds2.").append(colBDSStatus).append("=").append(IBroadcastDeviceStatus.STATUS_SUCCESS).append(" ");
                sql.append("GROUP BY ").append(colBDSBroadcastId).append(") successTable ");
                sql.append("ON successTable.").append(colBDSBroadcastId).append(" = b.ID ");
                sql.append("LEFT OUTER JOIN (SELECT bds3.").append(colBDSBroadcastId).append(", ");
                sql.append("COUNT(").append(colBDSDeviceId).append(") AS failedCount ");
                sql.append("FROM ").append(translator.escapeReservedWords(statusMapping.getTableName())).append(" bds3 ");
                // Add the table locking for the sub-query.
                if (null != criteria.getLockType())
                {
                    sql.append(translator.getTableLockHint(criteria.getLockType(), LockGranularity.DEFAULT));
                }
                // Same shape as the success subquery, limited to rows with the failed status.
                sql.append("WHERE bds3.").append(colBDSStatus).append("=").append(IBroadcastDeviceStatus.STATUS_FAILED).append(" ");
                sql.append("GROUP BY ").append(colBDSBroadcastId).append(") failedTable ");
                sql.append("ON failedTable.").append(colBDSBroadcastId).append(" = b.ID ");
                sql.append("LEFT OUTER JOIN (SELECT bds4.").append(colBDSBroadcastId).append(", ");
                sql.append("COUNT(").append(colBDSDeviceId).append(") AS unsubscribedCount ");
                sql.append("FROM ").append(translator.escapeReservedWords(statusMapping.getTableName())).append(" bds4 ");
                // Add the table locking for the sub-query.
                if (null != criteria.getLockType())
                {
                    sql.append(translator.getTableLockHint(criteria.getLockType(), LockGranularity.DEFAULT));
                }
                // Same shape again, limited to rows with the not subscribed status.
                sql.append("WHERE bds4.").append(colBDSStatus).append("=").append(IBroadcastDeviceStatus.STATUS_NOT_SUBSCRIBED).append(" ");
                sql.append("GROUP BY ").append(colBDSBroadcastId).append(") unsubscribedTable ");
                sql.append("ON unsubscribedTable.").append(colBDSBroadcastId).append(" = b.ID ");

                // Apply default sort criteria, if none is passed in.
                if (criteria.getOrderByProperties().isEmpty())
                {
                    // This adds the default newest-first sort to the caller's own criteria object,
                    // so the caller sees the added order property after the call.
                    criteria.getOrderByProperties().add(new OrderByProperty("dateTimeBroadcast", SortDirection.DESCENDING));
                }
                
                try
                {
                    // The list DAO runs the built SQL and applies the criteria, including the sort
                    // order, using the list metadata and the column names set below.
                    IInMemoryPagedListDAO list = session.createListDAO();
                    list.setSql(sql.toString());
                    list.setListMetaData(lmd);
                    list.setDataColumns(ALL_COLUMNS);
                    list.setEntityQName(serverName);
                    list.setCacheable(false);
    
                    List<IKeyedListElement> result = list.list(criteria);
                    return result;
                }
                finally
                {
                    DatabaseUtils.safeCommit(transaction);
                }
            }
        }
        // Reached only when no list metadata was found for listAll.
        return null;
    }

    /** @see IBroadcastServer#findLastBroadcast(String) */
    public IBroadcast findLastBroadcast(String predefinedBroadcastId) throws DatabaseException
    {
        // The finally block commits this transaction on every path, including after an exception.
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            // Initialise the required dependencies
            IQueryTranslator translator = session.getQueryTranslator();
            
            // Get the mapping for broadcast.
            IEntityMapping broadcastMapping = MappingManager.getInstance().getMapping(Broadcast.ENTITY_QNAME);
            if (broadcastMapping == null)
            {
                throw new DatabaseException("ConfigurationError", "No mappings found for broadcast entity: " + Broadcast.ENTITY_QNAME);
            }

            // Create the query.
            ISelectQuery selectQuery = new SelectQuery(translator, LockType.READ_LOCK);
            String colPredefinedBroadcastId = getColumnName(translator, broadcastMapping, "predefinedBroadcastId");
            String colDateTimeBroadcast = getColumnName(translator, broadcastMapping, "dateTimeBroadcast");

            // Build the query
            selectQuery.addColumn("ID");
            // The single filter column becomes bind parameter 1.
            selectQuery.setTableName(broadcastMapping.getTableName());
            selectQuery.addFilterColumn(colPredefinedBroadcastId);
            // Newest first, so the first row is the most recent broadcast for the predefined id;
            // any later rows are ignored.
            selectQuery.setOrderByColumns(new IOrderByColumn[]{new OrderByColumn(colDateTimeBroadcast, SortDirection.DESCENDING)});
            
            // Prepare the statement.
            stmt = ((WrappedDBConnection)session.getConnection()).prepareStatement(selectQuery.getSQL(), true);
            // Binds the predefined broadcast id into the filter placeholder as a string.
            translator.bindVariable(stmt, 1, predefinedBroadcastId, DataType.STRING);

            // Execute the query and pull out the result.
            rs = stmt.executeQuery();
            String id = null;
            if (rs.next())
            {
                // Only the ID is read here; the full broadcast is loaded through the session
                // afterwards.
                id = (String)translator.retrieveVariable(rs, new PropertyMapping("ID", DataType.STRING));
            }

            // No rows, or a null ID in the first row, ends with NoSuchRecordException carrying the
            // predefined id.
            if (id == null)
            {
                throw new NoSuchRecordException(predefinedBroadcastId);
            }
            // Return the result
            return (IBroadcast)session.load(Broadcast.ENTITY_QNAME, id, LockType.READ_LOCK);            
        }
        catch (DatabaseException de)
        {
            // Database exceptions are rethrown as they are, so only raw SQL errors get wrapped
            // below.
            throw de;
        }
        catch (SQLException e)
        {
            // JDBC failures are wrapped with the FailedToLoad code and keep the cause.
            throw new DatabaseException("FailedToLoad", "Failed to find latest broadcast.", e);
        }
        finally
        {
            // Statement and result set are closed before the commit.
            DatabaseUtils.safeCloseStatement(stmt);
            DatabaseUtils.safeCloseResultSet(rs);
            DatabaseUtils.safeCommit(transaction);
        }
    }
    
    /**
     * Find the number of broadcast device status with the given status.
     */
    public int getStatusCount(String broadcastId, int status) throws DatabaseException
    {
        // The finally block commits this transaction on every path.
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();

        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            // Initialise the required dependencies
            IQueryTranslator translator = session.getQueryTranslator();
            
            // Get the mapping for broadcast device status.
            IEntityMapping statusMapping = MappingManager.getInstance().getMapping(BroadcastDeviceStatus.ENTITY_QNAME);
            if (statusMapping == null)
            {
                throw new DatabaseException("ConfigurationError", "No mappings found for broadcast device status entity: " + BroadcastDeviceStatus.ENTITY_QNAME);
            }

            // Create the query.
            ISelectQuery selectQuery = new SelectQuery(translator, LockType.READ_LOCK);
            String colBDSBroadcastId = getColumnName(translator, statusMapping, "broadcastId");
            String colBDSStatus = getColumnName(translator, statusMapping, "status");

            // Build the query
            selectQuery.addColumn("Count(" + colBDSBroadcastId + ") as StatusCount");
            selectQuery.setTableName(statusMapping.getTableName());
            // Filter columns are bound in the order they are added: broadcast id as parameter 1,
            // status as parameter 2.
            selectQuery.addFilterColumn(colBDSBroadcastId);
            selectQuery.addFilterColumn(colBDSStatus);
            
            // Prepare the statement.
            stmt = ((WrappedDBConnection)session.getConnection()).prepareStatement(selectQuery.getSQL(), true);
            translator.bindVariable(stmt, 1, broadcastId, DataType.STRING);
            // The int status is boxed and bound as an INTEGER.
            translator.bindVariable(stmt, 2, Integer.valueOf(status), DataType.INTEGER);

            // Execute the query and pull out the result.
            rs = stmt.executeQuery();
            // Stays 0 if no row comes back or the count column is null.
            int count = 0;
            if (rs.next())
            {
                Integer value = (Integer)translator.retrieveVariable(rs, new PropertyMapping("StatusCount", DataType.INTEGER));
                if (value != null)
                {
                    count = value.intValue();
                }
            }

            // Return the result
            return count;            
        }
        catch (DatabaseException de)
        {
            throw de;
        }
        catch (SQLException e)
        {
            throw new DatabaseException("FailedToLoad", "Failed calculate find broadcast status count.", e);
        }
        finally
        {
            DatabaseUtils.safeCloseStatement(stmt);
            DatabaseUtils.safeCloseResultSet(rs);
            DatabaseUtils.safeCommit(transaction);
        }
    }


    /**
     * Returns the BroadcastJobStatus for a given broadcast job. If no data is returned from the database,
     * null will be returned.
     */
    @Override
    public BroadcastJobStatus getBroadcastStatus(String broadcastId) throws DatabaseException
    {
        // The success flag below decides whether the finally block commits or rolls back this
        // transaction.
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();

        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Set only after the status has been read, so any exception thrown before that point leads
        // to a rollback.
        boolean success = false;
        try
        {
            // Initialise the required dependencies
            IQueryTranslator translator = session.getQueryTranslator();
            
            // Get the mapping for broadcast.
            IEntityMapping broadcastMapping = MappingManager.getInstance().getMapping(Broadcast.ENTITY_QNAME);
            if (broadcastMapping == null)
            {
                throw new DatabaseException("ConfigurationError", "No mappings found for broadcast entity: " + Broadcast.ENTITY_QNAME);
            }

            // Create the query.
            ISelectQuery selectQuery = new SelectQuery(translator, LockType.READ_LOCK);

            // Get the column names.
            String colBDSBroadcastId = getColumnName(translator, broadcastMapping, "broadcastId");
            String colBDSStatus = getColumnName(translator, broadcastMapping, "status");

            // Build the query
            selectQuery.addColumn(colBDSStatus);
            selectQuery.setTableName(broadcastMapping.getTableName());
            // An equality filter on the broadcast id column with one string placeholder, bound as
            // parameter 1 below.
            selectQuery.addFilter(new ConfiguredFilterClause(colBDSBroadcastId, ComparisonOperators.EQUALS, DataType.STRING));

            // Prepare the statement.
            stmt = ((WrappedDBConnection)session.getConnection()).prepareStatement(selectQuery.getSQL(), true);
            translator.bindVariable(stmt, 1, broadcastId, DataType.STRING);

            // Execute the query and pull out the result.
            rs = stmt.executeQuery();
            // Stays null when no row matches, which is what the caller receives.
            BroadcastJobStatus status = null;
            if (rs.next())
            {
                String statusValue = (String)translator.retrieveVariable(rs, new PropertyMapping(colBDSStatus, DataType.STRING));
                // A null or empty stored status is reported as STARTED.
                if (StringUtils.notEmpty(statusValue))
                {
                    // valueOf needs the exact name of an enum constant; any other text throws
                    // IllegalArgumentException, which is not caught here and so ends in a
                    // rollback.
                    status = BroadcastJobStatus.valueOf(statusValue);
                }
                else
                {
                    status = BroadcastJobStatus.STARTED;
                }
            }

            success = true;

            // Return the result
            return status;           
        }
        catch (DatabaseException de)
        {
            throw de;
        }
        catch (SQLException e)
        {
            throw new DatabaseException("FailedToLoad", "Failed get broadcast status for broadcast '" + broadcastId + "'", e);
        }
        finally
        {
            DatabaseUtils.safeCloseStatement(stmt);
            DatabaseUtils.safeCloseResultSet(rs);
            if (success)
            {
                DatabaseUtils.safeCommit(transaction);
            }
            else
            {
                DatabaseUtils.safeRollback(transaction);
            }
        }
    }
}
