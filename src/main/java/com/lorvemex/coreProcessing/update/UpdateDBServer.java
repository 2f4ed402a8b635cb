/*
 * Stores and queries updates through the current data-access session: it reads them as paged lists
 * and changes their status with SQL it builds itself. Each listing and status-changing method
 * begins a transaction on that session and commits it in a finally block around its main work, so
 * the commit runs whether that work succeeded or threw. The status-changing methods resolve table
 * and column names from the update entity mapping and write through the session's connection. They
 * then evict the changed updates from the entity cache, and every cached update list, so that
 * later reads see the new values.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.listFilters.EndDateTimeValueFilter;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.IntegerValueFilter;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.objectCache.ListCache;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.DateUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UpdateDBServer extends BaseDBServer<IUpdateKey, IUpdate> implements IUpdateServer
{
    /**
     * These keys are passed to getListMetaData to pick the list metadata for each listing method.
     */
    public static final String LIST_ALL_METHOD = "listAll";
    public static final String LIST_PENDING_METHOD = "listPending";

    public UpdateDBServer()
    {
        super();
    }
    
    /**
     * Lists all updates as rows of the six named columns, filtered and paged by the caller's
     * criteria.
     */
    public List<IKeyedListElement> listAll(IListCriteria listCriteria) throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();

        try {
            IInMemoryPagedListDAO dao = session.createListDAO();
            
            dao.setListMetaData(getListMetaData(LIST_ALL_METHOD));
            dao.setDataColumns(new String[] { 
            	IUpdate.PROPERTY_UPDATE_ID, 
            	IUpdate.PROPERTY_DATE_RECEIVED,
            	IUpdate.PROPERTY_UPDATE_NAME,
            	IUpdate.PROPERTY_UPDATE_TYPE,
            	IUpdate.PROPERTY_STATUS,
            	IUpdate.PROPERTY_SOURCE
            });
            dao.setEntityQName(Update.ENTITY_QNAME);
            return dao.list(listCriteria);
        } finally {
        	transaction.commit();
        }
    }

    public List<IKeyedListElement> listPending(IListCriteria listCriteria) throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();

        try {
        	// Adds an ascending updateId ordering to the caller's own criteria object, so pending
        	// updates are sorted by id.
        	listCriteria.addOrderByProperty(new OrderByProperty(IUpdate.PROPERTY_UPDATE_ID, SortDirection.ASCENDING));

            IInMemoryPagedListDAO dao = session.createListDAO();
            
            dao.setListMetaData(getListMetaData(LIST_PENDING_METHOD));
            dao.setEntityQName(Update.ENTITY_QNAME);
            // Caching is turned off for this list because which updates are due depends on the
            // current time as well as on the stored data.
            dao.setCacheable(false);
            
            dao.setDataColumns(new String[] { 
            	IUpdate.PROPERTY_UPDATE_ID, 
            	IUpdate.PROPERTY_DATE_RECEIVED,
            	IUpdate.PROPERTY_UPDATE_NAME,
            	IUpdate.PROPERTY_UPDATE_TYPE,
            	IUpdate.PROPERTY_STATUS,
            	IUpdate.PROPERTY_SOURCE
            });
            
            // Only these four status codes count as pending; RETRY and RETRY_DOWNLOADED rows wait
            // until resetRetryUpdates turns them back into PENDING and DOWNLOADED.
            dao.getFilters().add(new IntegerValueFilter(IUpdateServer.FILTER_STATUS, new Integer[] {IUpdate.STATUS_PENDING, IUpdate.STATUS_DOWNLOADED, IUpdate.STATUS_RESTARTING, IUpdate.STATUS_MANUAL_ACTIVATION_REQUIRED}));
            // The current time is the end bound on the run-at time, and setOrNull also admits rows
            // with no run-at time, so unscheduled updates are listed at once.
            IListFilter filter = new EndDateTimeValueFilter(IUpdateServer.FILTER_RUN_AT_DATE_TIME, DateUtils.getNow());
            filter.setOrNull(true);
            dao.getFilters().add(filter);
            return dao.list(listCriteria);
            
        } finally {
        	transaction.commit();
        }
    }

    /**
     * Passes null as the prohibited status, so no status condition is added to the WHERE clause.
     */
    public void setStatus(IUpdateKey key, int newStatus, Date runAtTime) throws DatabaseException
    {
    	doSetStatus(key, newStatus, runAtTime, null);
    }

    /**
     * The int is boxed to an Integer, which makes doSetStatus add the status exclusion.
     */
    public void setStatus(IUpdateKey key, int newStatus, Date runAtTime, int prohibitedExistingStatus) throws DatabaseException
    {
    	doSetStatus(key, newStatus, runAtTime, prohibitedExistingStatus);
    }
    
    /**
     * Builds one UPDATE statement whose SET and WHERE parts depend on the arguments, binds the
     * values in the order their placeholders were appended, and runs it. For example, newStatus
     * RETRY with a run-at time and a prohibited status of 10 sets the status, lastUpdated, runAt
     * and retryCount columns, then adds WHERE on the id and status <> ?, bound at indexes 1 to 6.
     */
    private void doSetStatus(IUpdateKey key, int newStatus, Date runAtTime, Integer prohibitedExistingStatus) throws DatabaseException
    {
    	IDataAccessSession session = DataAccessContext.getCurrentSession();
    	IDataAccessTransaction transaction = session.beginTransaction();
    	PreparedStatement stmt = null;
    	Integer newRetryCount = null;
    	
        // If we are setting status to RETRY
    	if (newStatus == IUpdate.STATUS_RETRY)
    	{
    		// Increment the retry count
    		IUpdate existingUpdate = this.load(key, LockType.READ_LOCK);
    		// Reads the stored count under a read lock and adds one, so an update whose stored
    		// count is 2 is written with a count of 3; any other status leaves the count out of
    		// the SQL.
    		newRetryCount = existingUpdate.getRetryCount() + 1;
    	}

    	IDBConnection connection = (IDBConnection)session.getConnection();
		IQueryTranslator queryTranslator = connection.getQueryTranslator();
    	IEntityMapping updateMapping = MappingManager.getInstance().getMapping(Update.ENTITY_QNAME);
	
    	// Without a mapping there are no table or column names to build the SQL from.
    	if (updateMapping == null)
    	{
	        throw new NullPointerException("No mappings found for update entity: " + Update.ENTITY_QNAME);
    	}
    	
		String colId = this.getColumnName(queryTranslator, updateMapping, IUpdate.PROPERTY_UPDATE_ID);
		String colStatus = this.getColumnName(queryTranslator, updateMapping, IUpdate.PROPERTY_STATUS);
		String colLastUpdated = this.getColumnName(queryTranslator, updateMapping, "lastUpdated");
		String colRunAt = this.getColumnName(queryTranslator, updateMapping, IUpdate.PROPERTY_RUN_AT);
		String colRetryCount = this.getColumnName(queryTranslator, updateMapping, IUpdate.PROPERTY_RETRY_COUNT);
		// Every status change stamps the row with the current time as its last-updated value.
		Date lastUpdated = Calendar.getInstance().getTime();

        try
        {
            StringBuilder sql = new StringBuilder();
            // Status and lastUpdated are always set, and the runAt and retryCount assignments
            // follow only when their values are present.
            sql.append("UPDATE ").append(queryTranslator.escapeReservedWords(updateMapping.getTableName())).append(" SET ");
            sql.append(colStatus).append(" = ?");
            sql.append(", ").append(colLastUpdated).append(" = ?");
            
            if (runAtTime != null)
            {
                sql.append(", ").append(colRunAt).append(" = ?");
            }
            
            if (newRetryCount != null)
            {
                sql.append(", ").append(colRetryCount).append(" = ?");
            }

            sql.append(" WHERE ").append(colId).append(" = ?");
            
            if (null != prohibitedExistingStatus)
            {
                sql.append(" AND ").append(colStatus).append(" <> ?");
            }
			
			stmt = connection.prepareStatement(sql.toString(), false);
	        
	        // The index goes up with each bind, so the bind order must match the order in which
	        // the placeholders were appended above; otherwise values land in the wrong columns.
	        int index = 1;
			queryTranslator.bindVariable(stmt, index++, newStatus, DataType.INTEGER);
			queryTranslator.bindVariable(stmt, index++, lastUpdated, DataType.DATE);
            
            if (runAtTime != null)
            {
    			queryTranslator.bindVariable(stmt, index++, runAtTime, DataType.DATE);
            }
            if (newRetryCount != null)
            {
    			queryTranslator.bindVariable(stmt, index++, newRetryCount, DataType.INTEGER);
            }
			queryTranslator.bindVariable(stmt, index++, key.getUpdateId(), DataType.LONG);
	        
            if (null != prohibitedExistingStatus)
            {
    			queryTranslator.bindVariable(stmt, index++, prohibitedExistingStatus, DataType.INTEGER);
            }			
			// The affected row count is not read, so a key that matches no row, or a row excluded
			// by its status, raises no error and still leads to the cache eviction below.
			stmt.executeUpdate();
			
            // Evicts this update and every cached update list, so later loads and listings read
            // the new status from the database.
            CacheManager.removeCacheEntity(session.getEntityCacheId(), key);
            ListCache.removeCacheListsForEntity(session.getListCacheId(), updateMapping.getMappedEntityQName());
        } catch (SQLException e) {
            // SQL failures are wrapped in DatabaseException; the statement is still closed and the
            // transaction committed in the finally block.
            throw new DatabaseException("FailedToUpdate", "Failed to update status.", e);
        } finally {
        	DatabaseUtils.safeCloseStatement(stmt);
            transaction.commit();
        }
    }

    /**
     * Moves every update that is waiting for a retry back into a runnable state in two passes:
     * RETRY rows become PENDING, and RETRY_DOWNLOADED rows become DOWNLOADED. Each row's retry
     * count is raised by one in SQL, and its last-updated time is set to now. For example, a row
     * in RETRY with a count of 1 ends up PENDING with a count of 2.
     */
    public void resetRetryUpdates() throws DatabaseException
    {
    	IDataAccessSession session = DataAccessContext.getCurrentSession();
    	IDataAccessTransaction transaction = session.beginTransaction();
    	PreparedStatement stmtRetry = null;

    	IDBConnection connection = (IDBConnection)session.getConnection();
		IQueryTranslator queryTranslator = connection.getQueryTranslator();
    	IEntityMapping updateMapping = MappingManager.getInstance().getMapping(Update.ENTITY_QNAME);

    	if (updateMapping == null)
    	{
	        throw new NullPointerException("No mappings found for update entity: " + Update.ENTITY_QNAME);
    	}
    	
		String colId = this.getColumnName(queryTranslator, updateMapping, IUpdate.PROPERTY_UPDATE_ID);
		String colStatus = this.getColumnName(queryTranslator, updateMapping, IUpdate.PROPERTY_STATUS);
		String colRetryCount = this.getColumnName(queryTranslator, updateMapping, IUpdate.PROPERTY_RETRY_COUNT);
		String colLastUpdated = this.getColumnName(queryTranslator, updateMapping, "lastUpdated");
		Date lastUpdated = Calendar.getInstance().getTime();
		List<Long> retryIds = new ArrayList<Long>();

        try
        {
            // The updates to be reset are read first, so that each can be evicted from the cache
            // once the SQL has changed it.
            try (PreparedStatement stmtIds = connection.prepareStatement("SELECT " + colId + " FROM "
                    + queryTranslator.escapeReservedWords(updateMapping.getTableName()) + " WHERE " + colStatus + " IN (?, ?)", true))
            {
                // Both retry codes are matched here because the two passes below change rows in
                // either status.
                queryTranslator.bindVariable(stmtIds, 1, IUpdate.STATUS_RETRY, DataType.INTEGER);
                queryTranslator.bindVariable(stmtIds, 2, IUpdate.STATUS_RETRY_DOWNLOADED, DataType.INTEGER);
                ResultSet ids = stmtIds.executeQuery();
                while (ids.next())
                {
                    retryIds.add(ids.getLong(1));
                }
            }
            // Update and reset pending retries
            StringBuilder sql = new StringBuilder();
            sql.append("UPDATE ").append(queryTranslator.escapeReservedWords(updateMapping.getTableName())).append(" SET ");
            sql.append(colStatus).append(" = ?, ");
            sql.append(colLastUpdated).append(" = ?, ");
            // The count is incremented in the database itself, so no row has to be loaded first,
            // unlike in doSetStatus.
            sql.append(colRetryCount).append(" = ").append(colRetryCount).append(" + 1 ");
            sql.append("WHERE ").append(colStatus).append(" = ?");
			
			// One prepared statement serves both passes: its parameters are cleared and bound
			// again with the second pair of statuses before it runs a second time.
			stmtRetry = connection.prepareStatement(sql.toString(), false);
			queryTranslator.bindVariable(stmtRetry, 1, IUpdate.STATUS_PENDING, DataType.INTEGER);
			queryTranslator.bindVariable(stmtRetry, 2, lastUpdated, DataType.DATE);
			queryTranslator.bindVariable(stmtRetry, 3, IUpdate.STATUS_RETRY, DataType.INTEGER);
			stmtRetry.executeUpdate();
			stmtRetry.clearParameters();
			queryTranslator.bindVariable(stmtRetry, 1, IUpdate.STATUS_DOWNLOADED, DataType.INTEGER);
			queryTranslator.bindVariable(stmtRetry, 2, lastUpdated, DataType.DATE);
			queryTranslator.bindVariable(stmtRetry, 3, IUpdate.STATUS_RETRY_DOWNLOADED, DataType.INTEGER);
			stmtRetry.executeUpdate();

            // The SQL bypasses the entity layer, so each reset update and every cached list of
            // updates are evicted, as in doSetStatus.
            for (Long retryId : retryIds)
            {
                CacheManager.removeCacheEntity(session.getEntityCacheId(), new UpdateKey(retryId));
            }
            ListCache.removeCacheListsForEntity(session.getListCacheId(), updateMapping.getMappedEntityQName());
        }
        catch (SQLException e)
        {
            throw new DatabaseException("FailedToUpdate", "Failed to reset retry updates.", e);
        }
        finally
        {
        	// Only the update statement needs closing here; the try-with-resources block closed
        	// the select statement, and under JDBC closing a statement also closes its result set.
        	DatabaseUtils.safeCloseStatement(stmtRetry);
        	transaction.commit();
        }
    }
}
