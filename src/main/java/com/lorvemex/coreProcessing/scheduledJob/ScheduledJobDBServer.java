/*
 * Reads scheduled jobs from the ScheduledJobs table through the session held by DataAccessContext.
 * Each public method opens a transaction on that session and ends it in a finally block.
 * getJobStatus runs a single-column query and converts the stored integer into a
 * ScheduledJobStatus. The two list methods configure an in-memory paged list DAO through
 * setupListDAO and apply the caller's criteria. loadChildScheduledJobs adds a parent-id filter and
 * delegates to listAll.
 */
package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.query.ISelectQuery;
import com.lorvemex.core.database.query.SelectQuery;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.LongValueFilter;
import com.lorvemex.core.persistence.mapping.PropertyMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class ScheduledJobDBServer extends BaseDBServer<IScheduledJobKey, IScheduledJob> implements IScheduledJobServer
{
    //~ Declarations

    public static final String LIST_ALL_METHOD = "listAll";


    //~ DBServer methods

    @Override
    public ScheduledJobStatus getJobStatus(IScheduledJobKey key) throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();

        // Every path must end this transaction in the finally block; the success flag decides
        // between commit and rollback.
        IDataAccessTransaction transaction = session.beginTransaction();

        PreparedStatement stmt = null;
        ResultSet rs = null;

        boolean success = true;

        try
        {
            // Selects only the Status column with a read lock. The ID filter holds one bind
            // placeholder, and the session's query translator produces the SQL text.
            ISelectQuery query = new SelectQuery(session.getQueryTranslator(), LockType.READ_LOCK);

            query.setTableName("ScheduledJobs");

            query.addColumn("Status");

            query.addFilter(
                    new ConfiguredFilterClause(
                            new String[]{"ID"},
                            new String[]{"?"},
                            false,
                            new ComparisonOperators[]{ComparisonOperators.EQUALS},
                            new DataType[]{DataType.LONG},
                            false
                    )
            );

            String sql = query.getSQL();
            stmt = ((IDBConnection) session.getConnection()).prepareStatement(sql, true);

            // Binds the job id as a LONG to parameter 1, the only placeholder in the filter.
            session.getQueryTranslator().bindVariable(stmt, 1, key.getJobId(), DataType.LONG);

            rs = stmt.executeQuery();

            int status = 0;

            if (rs.next())
            {
                Integer statusObj = (Integer) session.getQueryTranslator().retrieveVariable(rs, new PropertyMapping("Status", DataType.INTEGER));
                status = statusObj.intValue();
            }
            else
            {
                throw new NoSuchRecordException("No scheduled job " + key.getJobId());
            }

            // The stored integer is the enum ordinal, the same value getStatusOrdinal produces;
            // for example, 3 maps to FAILED. A value outside 0 to 8 raises
            // ArrayIndexOutOfBoundsException, which no catch here handles, so success stays true
            // and the transaction commits.
            return ScheduledJobStatus.values()[status];
        }
        catch (NoSuchRecordException nsre)
        {
            // A missing row is not treated as a database failure, so the transaction is committed
            // before the exception propagates.
            success = true;
            throw nsre;
        }
        catch (DatabaseException de)
        {
            success = false;
            throw de;
        }
        catch (SQLException e)
        {
            // SQL errors mark the transaction for rollback and are rethrown wrapped with the code
            // FailedToLoad.
            success = false;

            throw new DatabaseException("FailedToLoad", "Failed to load status.", e);
        }
        finally
        {
            // The result set and statement are closed before the transaction ends.
            DatabaseUtils.safeCloseResultSet(rs);
            DatabaseUtils.safeCloseStatement(stmt);

            if (success)
            {
                transaction.commit();
            }
            else
            {
                transaction.rollback();
            }
        }
    }

    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria)
            throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();

        IDataAccessTransaction transaction = session.beginTransaction();

        try
        {
            IInMemoryPagedListDAO list = session.createListDAO();

            // Shared setup keeps listAll and listAllNoCache returning the same metadata and
            // columns.
            setupListDAO(list);

            return list.list(criteria);
        }
        finally
        {
            // Commits even when listing throws, since this method only reads.
            transaction.commit();
        }
    }

    public List<IKeyedListElement> listAllNoCache(IListCriteria criteria)
            throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();

        IDataAccessTransaction transaction = session.beginTransaction();

        try
        {
            IInMemoryPagedListDAO list = session.createListDAO();

            setupListDAO(list);
            // Set after setupListDAO, which leaves the lock type alone, so this lock type is the
            // only difference from listAll.
            list.setLockType(LockType.READ_LOCK_NO_CACHE);

            return list.list(criteria);
        }
        finally
        {
            transaction.commit();
        }
    }

    private IInMemoryPagedListDAO setupListDAO(IInMemoryPagedListDAO list)
            throws DatabaseException
    {
        list.setListMetaData(getListMetaData(LIST_ALL_METHOD));
        list.setEntityQName(ScheduledJob.ENTITY_QNAME);
        list.setCacheable(false);
        // These names follow ScheduledJob's properties rather than table columns; for example,
        // statusOrdinal stands for the numeric status.
        list.setDataColumns(
                new String[]{
                        "jobId",
                        "parentJobId",
                        "runtimeContext",
                        "runAtDeviceId",
                        "runAtDateTime",
                        "executeProcessId",
                        "statusOrdinal",
                        "description",
                        "type",
                        "subType"
                }
        );
        return list;
    }

    @Override
    public List<IKeyedListElement> loadChildScheduledJobs(IScheduledJobKey parentJobKey)
            throws DatabaseException
    {
        if (parentJobKey == null)
        {
            // A null key gives null rather than an empty list, so callers must check for null.
            return null;
        }

        IListCriteria criteria = new ListCriteria();

        // The equality filter on ParentJobId lists only direct children, not their descendants.
        criteria.getFilters().add(new LongValueFilter("ParentJobId", Long.valueOf(parentJobKey.getJobId())));

        return listAll(criteria);
    }
}
