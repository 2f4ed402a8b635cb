/*
 * Server contract for storing and listing processing tasks, with single-task and bulk status
 * updates and control over which table is used.
 */
package com.lorvemex.coreProcessing.processingTask;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IServer;

import java.util.List;

public interface IProcessingTaskServer extends IServer<IProcessingTaskKey, IProcessingTask>
{
    // Method
    List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException;
    void updateTaskStatus(IProcessingTaskKey key, ProcessingTaskStatus status) throws DatabaseException;
    /**
     * Moves every task currently in oldStatus to newStatus in one statement, rather than one key
     * at a time.
     */
    void updateStatusOfTaskList(ProcessingTaskStatus oldStatus, ProcessingTaskStatus newStatus) throws DatabaseException;

    public void setTableName(String table);

    public boolean checkTableExists() throws DatabaseException;

    // Filters
    public static final String FILTER_STATUS = "status";
}
