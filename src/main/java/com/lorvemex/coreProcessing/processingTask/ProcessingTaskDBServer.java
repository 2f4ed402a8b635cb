/*
 * Persists processing tasks through the BaseDBServer machinery, adding status updates written as
 * direct UPDATE statements and on-demand creation of the task table. The table name defaults to
 * processingtasks plus the configured device type and can be replaced with setTableName;
 * getEntityMapping pushes that name onto the ProcessingTask mapping before checkTableExists or
 * createTable use it. A static cache remembers tables known to exist, and insert and save first
 * call checkAndCreateTable, which queries and builds the schema only for a name other than the
 * bare default with no positive cache entry. Listing and the status updates treat a missing table
 * as empty or as nothing to do instead of failing.
 */
package com.lorvemex.coreProcessing.processingTask;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.WrappedDBConnection;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.query.CheckTableQuery;
import com.lorvemex.core.database.query.ICheckTableQuery;
import com.lorvemex.core.database.query.IUpdateQuery;
import com.lorvemex.core.database.query.UpdateQuery;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.schema.SchemaManager;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.objectCache.CacheManager;
import com.lorvemex.core.persistence.MappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

public class ProcessingTaskDBServer extends BaseDBServer<IProcessingTaskKey, IProcessingTask> implements IProcessingTaskServer
{
    public static final String LIST_ALL_METHOD = "listAll";

    /**
     * Only an exact match with this bare name skips the existence check and table creation; the
     * initialized field carries a device-type suffix, so that skip applies only after setTableName
     * sets this value.
     */
    public static final String DEFAULT_TABLE_NAME = "processingtasks";

    /**
     * Default table name suffixed with the configured device type.
     */
    private String tableName = DEFAULT_TABLE_NAME + PropertyRegistry.getCoreConfigs().getProperty("Service.DeviceType");

    private static Logger logger = Logger.getLogger(ProcessingTaskDBServer.class.getName());
    private static final String TABLE_EXISTENCE_CACHE_ID = "PROCESSING_TASK_TABLE_CACHE";

    private static boolean developmentMode = PropertyRegistry.getDevelopmentMode();

    static
    {
        // Entries expire after 10000 ms in development mode and otherwise after 8 * 3600 * 1000 =
        // 28,800,000 ms, and at most 1000 table names are held.
        CacheManager.createCacheBuilder(TABLE_EXISTENCE_CACHE_ID)
            .setCacheTimeoutMillis((developmentMode) ? 10000 : 8 * 3600 * 1000) // 8 hours
            .setMaxSize(1000)
            .prepareCache();
    }

    /**
     * Property names passed to list, in the same order as ProcessingTask's propOrder.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList(new String[]
    {
        IProcessingTaskKey.PROPERTY_TASK_ID,
        "status",
        "lastUpdated",
        "createdAt",
        "expectedDuration",
        "estimatedCompletionTime",
        "workerId",
        "type",
        "correlationData",
        "referenceData",
        "dataSource",
        "jobId"
    });

    @Override
    public void setTableName(String table)
    {
        tableName = table;
    }

    @Override
    public QName getServerQName() throws DatabaseException
    {
        return ProcessingTask.ENTITY_QNAME;
    }

    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        try
        {
            return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
        }
        catch (DatabaseException e)
        {
            // A TableDoesNotExist error code becomes an immutable empty list, so listing a table
            // not yet created returns no tasks; any other error is rethrown unchanged.
            if (e.getErrorCode().equals("TableDoesNotExist"))
            {
               return Collections.emptyList();
            }
            throw e;
        }

    }

    @Override
    public void updateTaskStatus(IProcessingTaskKey key, ProcessingTaskStatus status) throws DatabaseException
    {
        // Stays true unless the SQL fails, and only while it is true does the finally block drop
        // the cached entity for this key.
        boolean success = true;
        // Uses the caller's current session and its connection, unlike checkTableExists and
        // createTable, which obtain a session through getSession.
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();
        IQueryTranslator translator = session.getQueryTranslator();
        PreparedStatement pstmt = null;
        try
        {
            IUpdateQuery updateQuery = new UpdateQuery(translator, LockType.UPDATE_LOCK);
            updateQuery.setTableName(translator.escapeReservedWords(tableName));
            updateQuery.addColumn("Status");
            updateQuery.addColumn("Last_Updated");
            updateQuery.addFilter(new ConfiguredFilterClause("ID", ComparisonOperators.EQUALS, DataType.STRING));
            // Placeholders are numbered in the order columns and filters were added: 1 is Status,
            // 2 is Last_Updated stamped with the current time, 3 is the ID filter, and the three
            // bind calls follow that order.
            pstmt = ((WrappedDBConnection) session.getConnection()).prepareStatement(updateQuery.getSQL(), true);
            translator.bindVariable(pstmt, 1, status, DataType.ENUM);
            translator.bindVariable(pstmt, 2, new Date(), DataType.DATE);
            translator.bindVariable(pstmt, 3, key.getTaskId(), DataType.STRING);

            pstmt.execute();
        }
        catch (SQLException e)
        {
            success = false;
            DatabaseException wrappedExceptin = translator.translateException(e);
            if (wrappedExceptin.getErrorCode().equals("TableDoesNotExist"))
            {
                // Returns quietly when the table is missing; success is already false, so no cache
                // entry is evicted.
                logger.log(800, String.format("ProcessingTasks table: %s does not exists. skipping status update.", tableName));
                return;
            }
            throw wrappedExceptin;
        }
        finally
        {
            DatabaseUtils.safeCloseStatement(pstmt);
            // The transaction is committed whether or not the statement ran, including on the
            // TableDoesNotExist return and on a rethrown error.
            DatabaseUtils.safeCommit(transaction);
            if(success)
            {
                CacheManager.removeCacheEntity(session.getEntityCacheId(), key);
            }
        }
    }

    @Override
    public void updateStatusOfTaskList(ProcessingTaskStatus oldStatus, ProcessingTaskStatus newStatus) throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();
        IQueryTranslator translator = session.getQueryTranslator();
        PreparedStatement pstmt = null;
        try
        {
            IUpdateQuery updateQuery = new UpdateQuery(translator, LockType.UPDATE_LOCK);
            updateQuery.setTableName(translator.escapeReservedWords(tableName));
            updateQuery.addColumn("Status");
            updateQuery.addFilter(new ConfiguredFilterClause(translator.escapeReservedWords("Status"), ComparisonOperators.EQUALS, DataType.INTEGER));
            pstmt = ((WrappedDBConnection) session.getConnection()).prepareStatement(updateQuery.getSQL(), true);
            // Only one filter was added, so placeholder 1 is the new Status value and placeholder
            // 2 the old Status value it matches.
            translator.bindVariable(pstmt, 1, newStatus, DataType.ENUM);
            translator.bindVariable(pstmt, 2, oldStatus, DataType.ENUM);
            pstmt.execute();
        }
        catch (SQLException e)
        {
            // A DatabaseException thrown from this catch block is not handled by the sibling catch
            // below, so translated errors propagate unwrapped.
            DatabaseException wrappedExceptin = translator.translateException(e);
            if (wrappedExceptin.getErrorCode().equals("TableDoesNotExist"))
            {
                logger.log(800, String.format("ProcessingTasks table: %s does not exists. skipping status update.", tableName));
                return;
            }

            throw wrappedExceptin;
        }
        catch (DatabaseException e)
        {
            // Only DatabaseExceptions raised inside the try body reach here; they are logged and
            // rethrown wrapped in a new DatabaseException.
            Logger.getLogger(this.getClass().getName()).log(1000, "Error updating the processing tasks", e);
            throw new DatabaseException(e);
        }
        finally
        {
            DatabaseUtils.safeCloseStatement(pstmt);
            DatabaseUtils.safeCommit(transaction);
        }
    }

    @Override
    public void insert(IProcessingTask processingTask) throws DatabaseException
    {
        // Ensures a custom-named table exists before the inherited insert writes to it; save does
        // the same before its own write.
        checkAndCreateTable();
        super.insert(processingTask);
    }

    @Override
    public boolean checkExists(IProcessingTaskKey key) throws DatabaseException
    {
        // For a custom table name that does not exist yet, the key cannot be present, so false is
        // returned without querying rows.
        if (!DEFAULT_TABLE_NAME.equals(tableName) && !checkTableExists())
        {
            return false;
        }
        else
        {
            return super.checkExists(key);
        }
    }

    @Override
    public void save(IProcessingTask processingTask) throws DatabaseException
    {
        checkAndCreateTable();
        super.save(processingTask);
    }

    public boolean checkTableExists() throws DatabaseException
    {
        boolean tableExists = false;
        IEntityMapping processingTaskMapping = getEntityMapping();
        if (processingTaskMapping == null)
        {
            throw new DatabaseException(new IllegalStateException("Could not find ProcessingTask entity mapping"));
        }
        String processingTaskTableName = processingTaskMapping.getTableName();
        // Only a cached TRUE is trusted; a cached false or a missing entry falls through to a
        // fresh database query, so a table created elsewhere is noticed on the next call.
        Boolean cachedTableExitence = (Boolean)CacheManager.getCacheEntity(TABLE_EXISTENCE_CACHE_ID, processingTaskTableName);
        if (Boolean.TRUE.equals(cachedTableExitence))
        {
            tableExists = cachedTableExitence;
        }
        else
        {
            boolean success = false;
            IDataAccessTransaction transaction = null;
            IDBConnection conn = null;
            IQueryTranslator translator = null;
            ResultSet rs = null;
            PreparedStatement stmt = null;

            // Opens a session through getSession rather than getCurrentSession, closed by
            // try-with-resources at the end of the block.
            try (IDataAccessSession session = DataAccessContext.getSession())
            {
                transaction = session.beginTransaction();
                conn = (IDBConnection) session.getConnection();
                translator = conn.getQueryTranslator();
                ICheckTableQuery checkTableQuery = new CheckTableQuery(translator);
                checkTableQuery.setTableName(processingTaskTableName);
                stmt = conn.prepareStatement(checkTableQuery.getSQL(), true);
                rs = stmt.executeQuery();
                success = true;
                // The table counts as present when CheckTableQuery returns at least one row, and
                // that answer, true or false, is cached under the mapping's table name.
                tableExists = rs.next();
                CacheManager.putCacheEntity(TABLE_EXISTENCE_CACHE_ID, processingTaskTableName, tableExists);
            }
            catch (SQLException e)
            {
                throw translator.translateException(e);

            }
            finally
            {
                DatabaseUtils.safeCloseResultSet(rs);
                DatabaseUtils.safeCloseStatement(stmt);
                if (success)
                {
                    DatabaseUtils.safeCommit(transaction);
                }
            }
        }
        return tableExists;
    }

    /**
     * Gets the entity mapping, set to use the configured table name.
     *
     * @return the entity mapping.
     */
    public IEntityMapping getEntityMapping()
    {
        IEntityMapping entityMapping = null;
        String defaultTableName = null;
        try
        {
            // Gets the mapping for the ProcessingTask QName and overwrites its table name with
            // tableName, keeping the previous name only for the log message.
            entityMapping = MappingManager.getInstance().getMapping(ProcessingTask.ENTITY_QNAME);
            defaultTableName = entityMapping.getTableName();

            if (tableName != null)
                {
                    entityMapping.setTableName(tableName);
                }
        }
        catch (DatabaseException e)
        {
            // A lookup failure is logged and null is returned, which checkTableExists turns into a
            // DatabaseException and createTable into a NullPointerException.
            logger.log(1000, "Error occured when getting the entity mappings", e);
        }
        catch (PropertyValidationException e1)
        {
            logger.log(1000, "Error occured when setting the table name : " + tableName + ", use default table : " + defaultTableName, e1);
            // Rejected table names are logged together with the mapping's previous name and
            // rethrown to the caller.
            throw e1;
        }
        return entityMapping;
    }

    private void createTable(IEntityMapping mapping) throws DatabaseException
    {
        IDBConnection connection = null;
        IDataAccessTransaction transaction = null;
        if (mapping != null)
        {
            try
            {
                try (IDataAccessSession session = DataAccessContext.getSession())
                {
                    transaction = session.beginTransaction();
                    connection = (IDBConnection) session.getConnection();
                    try
                    {
                        SchemaManager manager = new SchemaManager();
                        manager.createEntitySchema(connection, mapping);
                        // Records the new table as existing so the next checkTableExists skips the
                        // database query.
                        CacheManager.putCacheEntity(TABLE_EXISTENCE_CACHE_ID, mapping.getTableName(), true);
                    }
                    catch (DatabaseException e)
                    {
                        logger.log(1000, "Failed to create schema for " + mapping.getTableName(), e);
                        throw e;
                    }
                }
            }
            finally
            {
                // Commits even when schema creation failed and the exception is propagating.
                DatabaseUtils.safeCommit(transaction);
            }
        }
        else
        {
            throw new NullPointerException("Could not find ProcessingTask entity mapping");
        }
    }

    private void checkAndCreateTable() throws DatabaseException
    {
        // Creation runs only for a non-default name whose existence check returned false;
        // getEntityMapping is called again so createTable receives the mapping carrying tableName.
        if (!DEFAULT_TABLE_NAME.equals(tableName) && !checkTableExists())
        {
            IEntityMapping entityMapping = getEntityMapping();
            createTable(entityMapping);
        }
    }
}
