/*
 * Stores queued documents in a database table and serves them back to queue subscribers, building
 * on the generic message-store server it extends. A write gives each document the next queue
 * sequence number and inserts it in one transaction. A read finds the subscriber's last
 * acknowledged sequence and takes the next ids either from a per-thread prefetch cache or from a
 * limited, ordered query. It then loads each document by id and can acknowledge it as it goes. The
 * list methods give configured or hand-built SQL to an in-memory paged list DAO, joined to the
 * queue pointer table so each row carries the pointer's client id. Each database method begins and
 * ends a transaction on the session current in DataAccessContext; only getMessage opens its own
 * session when none is open.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.WrappedDBConnection;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.list.EntityJoin;
import com.lorvemex.core.database.list.IEntityJoin;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.database.list.JoinType;
import com.lorvemex.core.database.query.IOrderByColumn;
import com.lorvemex.core.database.query.ISelectQuery;
import com.lorvemex.core.database.query.OrderByColumn;
import com.lorvemex.core.database.query.SelectQuery;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.CustomSQLFilter;
import com.lorvemex.core.persistence.DefaultMappingManager;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.persistence.mapping.PropertyMapping;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.BaseZipUtil;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.messageService.database.messageStore.MessageStoreDBServer;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.MessagePointer;
import com.lorvemex.messageService.message.TextMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Keyed by IDocumentKey and holding IDocument entities. Helpers called below but not defined here
 * (insert, load, sequence allocation, pointer lookup and acknowledgement, version validation) come
 * from the inherited message-store server.
 */
public class DocumentDBServer extends MessageStoreDBServer<IDocumentKey, IDocument>
        implements IDocumentServer
{

    /**
     * Entity properties handed to the list DAO as data columns by every list method here except
     * listQueueMessages. The set has no sequenceId.
     */
    private final static String[] ALL_DATA_COLUMNS = { "messageId", "documentId", "queueName", "status", "source", "contentType",
            "documentType", "dateReceived", "dateLastProcessed", "sourceId", "retryCount", "correlationId" };

    /**
     * Narrower column set used only by listQueueMessages; unlike the full set it includes
     * sequenceId.
     */
    private final static String[] LIST_QUEUE_MESSAGES_COLUMNS = { "dateReceived", "messageId", "correlationId", "sequenceId" };

    /**
     * Method names are used as keys to getListMetaData. Both stalled-message lists share
     * LIST_IN_PROGRESS_MESSAGES_METHOD for their metadata.
     */
    private static final String LIST_WITH_CORRELATION_ID_METHOD = "listWithCorrelationId";
    public static final String LIST_ALL_METHOD = "listAll";
    public static final String LIST_IN_PROGRESS_MESSAGES_METHOD = "listInProgressMessages";

    /**
     * Returned by getMinimumSupportedVersion; write calls validateVersion before it opens a
     * transaction.
     */
    private static final IVersion MINIMUM_SUPPORTED_VERSION = Version.getInstance("1.16");

    private static final Logger log = Logger.getLogger(DocumentDBServer.class.getName());
    /**
     * Caps how many id/sequence pairs one query in read keeps, and sets the starting capacity of
     * each prefetch deque.
     */
    protected static final int MESSAGE_FETCH_SIZE = 100;

    public QName getServerQName() throws DatabaseException
    {
        return Document.ENTITY_QNAME;
    }

    /**
     * Reads Date_Received from the current row and returns a new Date copy. A null column gives
     * DateUtils.beginningOfTime(), so the caller never receives null.
     */
    protected Date getQueueLastReadDate(ResultSet rs, IQueryTranslator translator) throws SQLException, DatabaseException
    {
        Date value = (Date) translator.retrieveVariable(rs, new PropertyMapping("Date_Received", DataType.DATE));
        if (value != null)
            return new Date(value.getTime());
        else
            return DateUtils.beginningOfTime();
    }

    /**
     * Same null handling as getQueueLastReadDate, but reads the LastWrite column of the current
     * row.
     */
    protected Date getQueueLastWrittenDate(ResultSet rs, IQueryTranslator translator) throws SQLException, DatabaseException
    {
        Date value = (Date) translator.retrieveVariable(rs, new PropertyMapping("LastWrite", DataType.DATE));
        if (value != null)
            return new Date(value.getTime());
        else
            return DateUtils.beginningOfTime();
    }

    /**
     * Date_Received is the column that records when a document was written to the queue table.
     */
    protected String getQueueDataWrittenDateColumn()
    {
        return "Date_Received";
    }

    /**
     * Leaves the DAO's lock type at its default, whereas listAllIgnoreLocks forces NO_LOCK through
     * the same doListAll path.
     */
    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        return doListAll(criteria, false);
    }

    @Override
    public List<IKeyedListElement> listAllIgnoreLocks(IListCriteria criteria) throws DatabaseException
    {
        return doListAll(criteria, true);
    }

    /**
     * Delegates to the inherited list helper under its own metadata key, with the full data column
     * set.
     */
    @Override
    public List<IKeyedListElement> listWithCorrelationId(IListCriteria criteria) throws DatabaseException
    {
        List<String> dataColumns = Arrays.asList(ALL_DATA_COLUMNS);
        return list(LIST_WITH_CORRELATION_ID_METHOD, criteria, dataColumns);
    }

    /**
     * Same delegation as listWithCorrelationId, but uses the narrower queue-message columns and
     * the "listQueueMessages" metadata key.
     */
    public List<IKeyedListElement> listQueueMessages(IListCriteria criteria) throws DatabaseException
    {
        List<String> dataColumns = Arrays.asList(LIST_QUEUE_MESSAGES_COLUMNS);
        return list("listQueueMessages", criteria, dataColumns);
    }

    @Override
    public List<IKeyedListElement> listPendingMessages(IListCriteria criteria) throws DatabaseException
    {
        // Retrieve 'stalled' messages - primary messages with no processing messages associated
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        // The transaction is committed in the finally block even when building or running the list
        // throws; the statement here is only a SELECT.
        IDataAccessTransaction transaction = session.beginTransaction();
        try
        {
            // Determine required table/column aliases
            IQueryTranslator translator = session.getQueryTranslator();
            // Falls back to the default mapping registered for Document's QName when this server
            // has no mapping of its own.
            IEntityMapping mapping = getEntityMapping();
            if (mapping == null)
                mapping = DefaultMappingManager.getInstance().getMapping(getServerQName());
            // Table and column names come from the mappings and are escaped, because they are
            // spliced straight into the SQL text below.
            String tableName = translator.escapeReservedWords(mapping.getTableName());
            String idCol = translator.escapeReservedWords(mapping.getPropertyMapping("messageId").getColumnName());
            String documentIdCol = translator.escapeReservedWords(mapping.getPropertyMapping("documentId").getColumnName());
            String queueNameCol = translator.escapeReservedWords(mapping.getPropertyMapping("queueName").getColumnName());

            IEntityMapping pointerMapping = DefaultMappingManager.getInstance().getMapping(MessagePointer.ENTITY_QNAME);
            String pointerTableName = translator.escapeReservedWords(pointerMapping.getTableName());
            String pointerClientIdCol = translator.escapeReservedWords(pointerMapping.getPropertyMapping("clientId").getColumnName());
            String pointerQueueNameCol = translator.escapeReservedWords(pointerMapping.getPropertyMapping("queueName").getColumnName());

            // Build sql - Select primary documents with no associated processing documents
            StringBuilder sql = new StringBuilder();
            // The pointer's client id is aliased as Pointer_<column> so it stays apart from the
            // columns returned by stalled.*.
            sql.append("SELECT stalled.*, Pointer." + pointerClientIdCol + " AS Pointer_" + pointerClientIdCol);
            sql.append(" FROM " + tableName + " stalled");

            // Self-join: each stalled row is matched with rows whose documentId equals its
            // messageId. Example: a row with messageId 7 is dropped when any row has documentId 7,
            // because active.messageId is then not null.
            sql.append(" LEFT OUTER JOIN " + tableName + " active");
            sql.append(" ON stalled." + idCol + " = active." + documentIdCol);

            // Each row picks up the pointer row for its queue; the outer join keeps documents
            // whose queue has no pointer.
            sql.append(" LEFT OUTER JOIN " + pointerTableName + " Pointer");
            sql.append(" ON stalled." + queueNameCol + " = Pointer." + pointerQueueNameCol);

            sql.append(" WHERE active." + idCol + " IS NULL");
            // Only rows whose documentId is null or 0 are candidates here; listAllocatedMessages
            // takes exactly the opposite set.
            sql.append(" AND (stalled." + documentIdCol + " IS NULL OR stalled." + documentIdCol + " = 0)");

            // Create list statement
            IInMemoryPagedListDAO list = session.createListDAO();
            list.setListMetaData(getListMetaData(LIST_IN_PROGRESS_MESSAGES_METHOD));
            list.setSql(sql.toString());
            list.setEntityQName(Document.ENTITY_QNAME);
            list.setCacheable(false);
            list.setDataColumns(ALL_DATA_COLUMNS);
            list.setLockType(LockType.NO_LOCK);

            // The alias "Pointer" has to match the table alias in the hand-written SQL above,
            // since the join is declared to the DAO under that name.
            IEntityJoin pointerJoin = new EntityJoin("Pointer", MessagePointer.ENTITY_QNAME, new String[] { "queueName" }, new String[] { "queueName" }, JoinType.LEFT_OUTER_JOIN);
            list.addJoin(pointerJoin);

            return list.list(criteria);
        }
        finally
        {
            // Always commits, so a failed list does not leave the transaction open.
            transaction.commit();
        }
    }

    @Override
    public List<IKeyedListElement> listAllocatedMessages(IListCriteria criteria) throws DatabaseException
    {
        // Retrieve 'stalled' messages - allocated messages with no active messages sharing their document
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        // Uses the same transaction pattern as listPendingMessages: the transaction is committed
        // in finally whatever the outcome.
        IDataAccessTransaction transaction = session.beginTransaction();
        try
        {
            // Determine required table/column aliases
            IQueryTranslator translator = session.getQueryTranslator();
            IEntityMapping mapping = getEntityMapping();
            if (mapping == null)
                mapping = DefaultMappingManager.getInstance().getMapping(getServerQName());
            String tableName = translator.escapeReservedWords(mapping.getTableName());
            String idCol = translator.escapeReservedWords(mapping.getPropertyMapping("messageId").getColumnName());
            String documentIdCol = translator.escapeReservedWords(mapping.getPropertyMapping("documentId").getColumnName());
            String statusCol = translator.escapeReservedWords(mapping.getPropertyMapping("status").getColumnName());
            String queueNameCol = translator.escapeReservedWords(mapping.getPropertyMapping("queueName").getColumnName());

            IEntityMapping pointerMapping = DefaultMappingManager.getInstance().getMapping(MessagePointer.ENTITY_QNAME);
            String pointerTableName = translator.escapeReservedWords(pointerMapping.getTableName());
            String pointerClientIdCol = translator.escapeReservedWords(pointerMapping.getPropertyMapping("clientId").getColumnName());
            String pointerQueueNameCol = translator.escapeReservedWords(pointerMapping.getPropertyMapping("queueName").getColumnName());

            // Build sql - Select non-primary documents with no active documents sharing their document id
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT stalled.*, Pointer." + pointerClientIdCol + " AS Pointer_" + pointerClientIdCol);
            sql.append(" FROM " + tableName + " stalled");
            // Rows are matched by shared documentId, not by messageId as in listPendingMessages.
            sql.append(" LEFT OUTER JOIN " + tableName + " active");
            sql.append(" ON stalled." + documentIdCol + "= active." + documentIdCol);

            // Active documents only include those with a status above 1
            sql.append(" AND active." + statusCol + " > " + 1);

            sql.append(" LEFT OUTER JOIN " + pointerTableName + " Pointer");
            sql.append(" ON stalled." + queueNameCol + " = Pointer." + pointerQueueNameCol);

            sql.append(" WHERE active." + idCol + " IS NULL");

            // Stalled messages have status 1, filter by this
            sql.append(" AND stalled." + statusCol + " = " + 1);

            // Only include messages which are not the primary representation of the message
            sql.append(" AND (stalled." + documentIdCol + " IS NOT NULL AND stalled." + documentIdCol + " != 0)");

            // Create list statement
            IInMemoryPagedListDAO list = session.createListDAO();
            // Reuses the in-progress metadata key and the full column set, so both stalled-message
            // lists return rows of the same shape.
            list.setListMetaData(getListMetaData(LIST_IN_PROGRESS_MESSAGES_METHOD));
            list.setSql(sql.toString());
            list.setEntityQName(Document.ENTITY_QNAME);
            list.setCacheable(false);
            list.setDataColumns(ALL_DATA_COLUMNS);
            list.setLockType(LockType.NO_LOCK);

            // Declared under the same "Pointer" alias as the SQL join above, just as in
            // listPendingMessages.
            IEntityJoin pointerJoin = new EntityJoin("Pointer", MessagePointer.ENTITY_QNAME, new String[] { "queueName" }, new String[] { "queueName" }, JoinType.LEFT_OUTER_JOIN);
            list.addJoin(pointerJoin);

            return list.list(criteria);
        }
        finally
        {
            transaction.commit();
        }
    }

    /**
     * No SQL string is supplied here, unlike the stalled-message lists. The DAO is configured only
     * with the listAll metadata, the entity QName, the columns, the pointer join and one custom
     * filter.
     */
    protected List<IKeyedListElement> doListAll(IListCriteria criteria, boolean ignoreLocks) throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();

        try
        {
            IInMemoryPagedListDAO list = session.createListDAO();
            list.setListMetaData(getListMetaData(LIST_ALL_METHOD));
            list.setEntityQName(Document.ENTITY_QNAME);
            list.setCacheable(false);
            list.setDataColumns(ALL_DATA_COLUMNS);

            // Only the ignore-locks variant sets a lock type; otherwise the DAO keeps its default.
            if (ignoreLocks)
                list.setLockType(LockType.NO_LOCK);

            IEntityJoin pointerJoin = new EntityJoin("Pointer", MessagePointer.ENTITY_QNAME, new String[] { "queueName" }, new String[] { "queueName" }, JoinType.LEFT_OUTER_JOIN);
            pointerJoin.setForcedApplicable(true); // Force join so it can be used in a filter
            list.addJoin(pointerJoin);

            // Keeps rows past the subscriber's acknowledged position, or rows whose queue has no
            // pointer. Example: with Last_Acked 40, sequences 41 and up are listed. The SQL names
            // the main table t1 and the join alias Pointer.
            list.getFilters().add(new CustomSQLFilter("LastAcked", " (t1.Sequence_ID > Pointer.Last_Acked OR Pointer.last_acked IS NULL)"));

            return list.list(criteria);
        }
        finally
        {
            transaction.commit();
        }
    }

    /**
     * Returns the latest Date_Received among documents from the given source. An SQL MAX over no
     * matching rows yields a NULL value, so the result is null when the source has no documents.
     */
    @Override
    public Date getLastReceivedDate(String source) throws DatabaseException
    {
        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();

        PreparedStatement stmt = null;
        ResultSet rs = null;
        IDBConnection connection = (IDBConnection) session.getConnection();
        try
        {
            String sql = "SELECT MAX(Date_Received) as Max_Date_Received"
                    + " FROM InboundDocuments"
                    + " WHERE Source = ?";

            stmt = connection.prepareStatement(sql, true);
            // The source is bound as a parameter, not concatenated into the SQL.
            connection.getQueryTranslator().bindVariable(stmt, 1, source, DataType.STRING);

            rs = stmt.executeQuery();

            Date lastReceivedDate = null;
            if (rs.next())
            {
                lastReceivedDate = (Date) connection.getQueryTranslator().retrieveVariable(rs,
                        new PropertyMapping("Max_Date_Received", DataType.DATE));
            }

            return lastReceivedDate;
        }
        catch (SQLException e)
        {
            // The SQLException is converted by the translator into the DatabaseException that is
            // thrown.
            throw connection.getQueryTranslator().translateException(e);
        }
        finally
        {
            // The result set is closed before the statement, and the transaction is committed
            // last, on both success and failure.
            DatabaseUtils.safeCloseResultSet(rs);
            DatabaseUtils.safeCloseStatement(stmt);
            transaction.commit();
        }
    }

    @Override
    public void write(String queueName, IDocument message) throws DatabaseException
    {
        // Runs before the transaction begins, so a failed version check never opens one.
        validateVersion();

        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();
        boolean success = true;

        try
        {
            // A null next id is treated as 1. Example: the first write to an empty queue gets
            // sequence 1.
            Long nextMessageId = getNextMessageId(queueName);

            try
            {
                message.setSequenceId(nextMessageId != null ? nextMessageId : 1);
                // Keeps a received date the caller already set and stamps only documents that lack
                // one.
                if (message.getDateReceived() == null)
                    message.setDateReceived(DateUtils.getNow());
                // A document whose documentId is 0 is given its own messageId as documentId.
                if (message.getDocumentId() == 0)
                    message.setDocumentId(message.getMessageId());
                message.setQueueName(queueName);
            }
            catch (PropertyValidationException e)
            {
                // Any PropertyValidationException raised by the setters above is reported with
                // this queue-name-length message.
                throw new DatabaseException("ConfigurationError", "Queue Name cannot exceed 100 characters.");
            }

            // The insert and the recording of the next id share one transaction, so a failure in
            // either is caught below and rolls back both.
            super.insert(message);
            recordNextMessageId(queueName, nextMessageId);
        }
        catch (Exception e)
        {
            success = false;
            // Every failure, including a DatabaseException from the steps above, is rewrapped as
            // FailedToSave. Setting success to false makes the finally block roll back instead of
            // commit.
            throw new DatabaseException("FailedToSave", "Failed to write to queue " + queueName, e);
        }
        finally
        {
            if (success)
                transaction.commit();
            else
                transaction.rollback();
        }
    }

    /**
     * Returns up to batchSize documents whose sequence is greater than the client's last
     * acknowledged sequence, in ascending order. When acknowledge is true, each loaded document is
     * acknowledged immediately.
     */
    public List<IDocument> read(String clientId, String queueName, int batchSize, boolean acknowledge) throws DatabaseException
    {
        List<IDocument> elements = new ArrayList<IDocument>();

        IDataAccessSession session = DataAccessContext.getCurrentSession();
        IDataAccessTransaction transaction = session.beginTransaction();
        boolean success = true;
        // -1 marks that no pointer position is known for this client and queue.
        long lastProcessed = -1;

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try
        {
            IQueryTranslator translator = session.getQueryTranslator();
            // The first read by a subscriber has no pointer, so it subscribes. If there is still
            // no position after that, the read fails with FailedToLoad.
            lastProcessed = getLastAcked(clientId, queueName);

            if (lastProcessed == -1)
                lastProcessed = internalSubscribe(clientId, queueName);
            if (lastProcessed == -1)
                throw new DatabaseException("FailedToLoad", "Could not load pointer from table:" + getQueuePointerTableName(queueName));

            // Ids of the messages to return in this batch
            Deque<Long> batchIds = new ArrayDeque<Long>(batchSize);

            // First we check if there are any IDs in the prefetched cache and use them first
            String subscriberId = clientId + "_" + queueName;
            // The prefetch cache is kept per thread and keyed by client and queue, so two
            // subscribers on one queue never share cached ids.
            Deque<IdPair> messageIds = getPrefetchedBatch(subscriberId);
            if (!messageIds.isEmpty())
            {
                // We have some data : find the correct offset.
                if (messageIds.getFirst().sequence <= lastProcessed)
                {
                    // The cache is used only when it straddles the pointer, that is first ≤
                    // lastProcessed < last. Example: cached sequences 10..20 with lastProcessed 14
                    // yield the ids for 15 onward, up to batchSize. If every cached sequence is ≤
                    // lastProcessed, nothing is taken and the query below runs.
                    if (messageIds.getLast().sequence > lastProcessed)
                    {
                        // We need at least part of this.
                        for (IdPair pair : messageIds)
                        {
                            // Stops once the batch is full; later cached ids stay in the deque for
                            // the next read.
                            if (batchIds.size() >= batchSize)
                                break;

                            // Without acknowledgement, the sequence number of every visited pair
                            // is cached, including pairs at or below lastProcessed that are not
                            // added to the batch.
                            if (!acknowledge)
                                cacheSequenceNumber(queueName, pair.id, pair.sequence);

                            if (pair.sequence > lastProcessed)
                                batchIds.add(pair.id);
                        }
                    }
                }
                else
                {
                    // The last processed is before the cached values.
                    log.log(800, "Last processed message was before cached ids. - forcing reload");
                }
            }

            // If no messages ids were retrieved from cache - do some work
            if (batchIds.size() == 0)
            {
                // Build the select query
                ISelectQuery selectQuery = new SelectQuery(translator, LockType.READ_LOCK);
                // The query takes ids after the pointer in this queue under a read lock. Because
                // every queue shares one table, the Queue_Name filter keeps other queues out.
                selectQuery.addColumn("Id");
                selectQuery.addColumn("Sequence_ID");
                selectQuery.setTableName(getQueueTableName(queueName));
                // The parameters are bound below in the same order these filters are added:
                // sequence first, then queue name.
                selectQuery.addFilter(new ConfiguredFilterClause("Sequence_ID", ComparisonOperators.GREATER_THAN, DataType.LONG));
                selectQuery.addFilter(new ConfiguredFilterClause("Queue_Name", ComparisonOperators.EQUALS, DataType.STRING));
                if (managesExpiry())
                    selectQuery.addFilter(new ConfiguredFilterClause("Expiry_Time", ComparisonOperators.GREATER_THAN, DataType.LONG));
                // Ordering by sequence makes the deque ascending, and the cache check above relies
                // on that when it treats the first and last entries as the lowest and highest
                // sequences.
                selectQuery.setOrderByColumns(new IOrderByColumn[] { new OrderByColumn("Queue_Name", SortDirection.ASCENDING),
                                                                     new OrderByColumn("Sequence_ID", SortDirection.ASCENDING),
                                                                     new OrderByColumn("Id", SortDirection.ASCENDING) });

                // Transform query to one that limits number of rows returned
                String sql = translator.getLimitSQL(selectQuery.getSQL(), 0, batchSize, null);
                stmt = ((WrappedDBConnection)session.getConnection()).prepareStatement(sql, true);

                // Bind filter values
                int count = 1;
                // The bind order must match the filter order in the select query, or the values
                // land on the wrong placeholders.
                translator.bindVariable(stmt, count++, lastProcessed, DataType.LONG);
                translator.bindVariable(stmt, count++, queueName, DataType.STRING);

                // Bind limit values
                if (translator.isLimitBound())
                {
                    // When the translator binds the limit as a parameter, that value follows the
                    // filter values.
                    int limit = translator.getLimitValue(0, MESSAGE_FETCH_SIZE);
                    translator.bindVariable(stmt, count++, limit, DataType.INTEGER);
                }

                // Execute query and retrieve ids from result set
                rs = stmt.executeQuery();

                // The cached deque is replaced by the fresh rows. Example: with batchSize 10 and
                // 60 rows returned, the first 10 ids form the batch and all 60 pairs are kept for
                // later reads.
                messageIds.clear();
                while (rs.next() && messageIds.size() < MESSAGE_FETCH_SIZE)
                {
                    Long id = (Long) translator.retrieveVariable(rs, new PropertyMapping("Id", DataType.LONG));
                    Long seq = (Long) translator.retrieveVariable(rs, new PropertyMapping("Sequence_ID", DataType.LONG));
                    // Rows with a null id or sequence are logged and left out of both the batch
                    // and the cache.
                    if (id != null && seq != null)
                    {
                        if (batchIds.size() < batchSize)
                            batchIds.add(id);

                        if (!acknowledge)
                            cacheSequenceNumber(queueName, id, seq);

                        messageIds.add(new IdPair(id, seq));
                    }
                    else
                    {
                        log.log(800, "Encountered a null ID and/or Sequence_ID - Id=" + id + ", Sequence_ID=" + seq + " while processing documents for queue: " + queueName + ", lastProcessed=" + lastProcessed);
                    }
                }
                // Make sure we close resources before trying IO (potentially expensive)
                rs.close();
                stmt.close();
                // Nulling both handles keeps the finally block from closing them a second time.
                rs = null;
                stmt = null;
            }

            if (batchIds.size() > 0)
            {
                // Each document is loaded on its own, bypassing the cache, and is acknowledged
                // with its own sequence, so the pointer moves forward one document at a time.
                for (Long id : batchIds)
                {
                    IDocument doc = super.load(new DocumentKey(id), LockType.READ_LOCK_NO_CACHE);
                    elements.add(doc);
                    if (acknowledge)
                        internalAcknowledge(clientId, queueName, doc.getSequenceId());
                }
            }
        }
        catch (DatabaseException de)
        {
            // A DatabaseException is rethrown unchanged, while SQL and other failures are wrapped
            // as FailedToList; every one of these paths rolls back.
            success = false;
            throw de;
        }
        catch (SQLException e)
        {
            success = false;
            throw new DatabaseException("FailedToList", "Failed to read from queue " + queueName, e);
        }
        catch (Exception e)
        {
            success = false;
            throw new DatabaseException("FailedToList", "Failed to read from queue " + queueName, e);
        }
        finally
        {
            DatabaseUtils.safeCloseStatement(stmt);
            DatabaseUtils.safeCloseResultSet(rs);
            if (success)
                transaction.commit();
            else
                transaction.rollback();
        }

        // The list is empty when no messages follow the pointer.
        return elements;
    }

    @Override
    public int getPendingItemCount(String queueName, String clientId) throws DatabaseException
    {
        // Queues whose names end in "_Processed" always report zero pending items; a null queue
        // name falls through to the inherited count.
        if ((queueName != null) && (queueName.endsWith("_Processed")))
            return 0;

        return super.getPendingItemCount(queueName, clientId);
    }

    /**
     * Returns the stored XML of one document as a TextMessage, or null when the id has no row or
     * no content. The queue name is not used in the lookup.
     */
    public IMessage getMessage(String queueName, String messageId) throws DatabaseException
    {
        // A null id never matches a row
        if (messageId == null)
            return null;

        long id;
        try
        {
            // Surrounding whitespace is ignored. A non-numeric id is reported as InvalidData
            // before any session or transaction is opened.
            id = Long.parseLong(messageId.trim());
        }
        catch (NumberFormatException e)
        {
            throw new DatabaseException("InvalidData", "Invalid message id " + messageId, e);
        }

        IDataAccessSession session = null;
        IDBConnection connection = null;
        IDataAccessTransaction transaction = null;
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean openedSession = false;

        try
        {
            // Reuses an open session when there is one. Otherwise it opens its own and records
            // that in openedSession, so that only a session opened here is closed at the end.
            if (DataAccessContext.isSessionOpen())
            {
                session = DataAccessContext.getCurrentSession();
            }
            else
            {
                session = DataAccessContext.openSession();
                openedSession = true;
            }
            transaction = session.beginTransaction();

            connection = (IDBConnection) session.getConnection();
            // The document table is read directly by id; the XML is stored either plain or
            // compressed, in separate columns.
            stmt = connection.prepareStatement("Select XML, XML_Compressed from InboundDocuments where id = ?", true);
            connection.getQueryTranslator().bindVariable(stmt, 1, id, DataType.LONG);
            rs = stmt.executeQuery();
            // Returning here still passes through the finally block, which closes resources and
            // commits.
            if (!rs.next())
                return null;

            byte[] result = (byte[]) connection.getQueryTranslator().retrieveVariable(rs, new PropertyMapping("XML", DataType.BLOB));
            // The compressed column is read only when the plain XML column is null.
            if (result == null)
            {
                result = (byte[]) connection.getQueryTranslator().retrieveVariable(rs, new PropertyMapping("XML_Compressed", DataType.BLOB));

                // Decompress blob data
                try
                {
                    // A decompression failure is reported as InvalidData.
                    result = BaseZipUtil.decompress(result);
                }
                catch (IOException e)
                {
                    throw new DatabaseException("InvalidData", "Error decompressing data", e);
                }
            }
            // A null result at this point means neither column produced content, so no message is
            // returned.
            if (result == null)
                return null;

            TextMessage message = new TextMessage();
            try
            {
                // The bytes are decoded as UTF-8 to form the message text.
                message.setText(new String(result, "utf-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                throw new DatabaseException("InvalidData", "Error decoding data", e);
            }
            catch (PropertyValidationException e)
            {
                throw new DatabaseException("InvalidData", "Error setting message text", e);
            }
            return (IMessage) message;
        }
        catch (SQLException e)
        {
            throw connection.getQueryTranslator().translateException(e);
        }
        finally
        {
            DatabaseUtils.safeCloseResultSet(rs);
            DatabaseUtils.safeCloseStatement(stmt);
            // The commit runs on every exit path, including the early null returns; the session is
            // closed only when this method opened it.
            DatabaseUtils.safeCommit(transaction);
            if (openedSession)
                DatabaseUtils.safeClose(session);
        }
    }

    protected IVersion getMinimumSupportedVersion()
    {
        return MINIMUM_SUPPORTED_VERSION;
    }

    /**
     * Every queue maps to the same table, whatever its name; read separates queues by filtering on
     * Queue_Name.
     */
    protected String getQueueTableName(String queueName)
    {
        return "InboundDocuments";
    }

    /**
     * Like the queue table, the pointer table name is the same for every queue.
     */
    protected String getQueuePointerTableName(String queueName)
    {
        return "MessageQueue_Ptr";
    }

    /**
     * Returning false keeps the Expiry_Time filter out of the query in read.
     */
    protected boolean managesExpiry()
    {
        return false;
    }

    /**
     * An immutable pair of a document id and its queue sequence number, held in the prefetch
     * cache.
     */
    protected static class IdPair
    {
        public final long id;
        public final long sequence;

        public IdPair(long id, long sequence)
        {
            this.id = id;
            this.sequence = sequence;
        }
    }

    /**
     * Each thread has its own map from subscriber key to prefetched id/sequence pairs. Nothing in
     * this class removes entries, so a thread's deques persist between reads.
     */
    private static ThreadLocal<Map<String, Deque<IdPair>>> prefetchedMessageIds = new ThreadLocal<Map<String, Deque<IdPair>>>();

    /**
     * Creates the thread's map and the deque for the key on first use. The live deque is returned,
     * so read's clear and add calls change the cache directly; read passes clientId + "_" +
     * queueName as the key.
     */
    protected Deque<IdPair> getPrefetchedBatch(String queueName)
    {
        Map<String, Deque<IdPair>> map = prefetchedMessageIds.get();
        if (map == null)
        {
            map = new HashMap<String, Deque<IdPair>>();
            prefetchedMessageIds.set(map);
        }

        Deque<IdPair> messageIds = map.get(queueName);
        if (messageIds == null)
        {
            messageIds = new ArrayDeque<IdPair>(MESSAGE_FETCH_SIZE);
            map.put(queueName, messageIds);
        }
        return messageIds;
    }
}
