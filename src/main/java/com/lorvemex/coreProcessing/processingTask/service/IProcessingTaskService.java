package com.lorvemex.coreProcessing.processingTask.service;

import com.lorvemex.core.utilities.XMLException;
import com.lorvemex.coreProcessing.processingTask.IProcessingTask;

/**
 * Service contract for persisting processing tasks; callers need not hold an open data access
 * session.
 */
public interface IProcessingTaskService
{
    /**
     * Create new instance of a Processing Task
     *
     * @param processingTask
     * to create for
     * @throws XMLException
     * in case of any errors
     */
    void insertProcessingTask(IProcessingTask processingTask)
            throws XMLException;

}
