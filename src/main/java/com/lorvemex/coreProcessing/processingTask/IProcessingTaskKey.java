/*
 * Key contract identifying a processing task by a single long task id, exposed as the component
 * named taskId.
 */
package com.lorvemex.coreProcessing.processingTask;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IProcessingTaskKey extends IEntityKey
{
    public static final String PROPERTY_TASK_ID = "taskId";

    // Set
    void setTaskId(long id)  throws PropertyValidationException;

    // Get
    long getTaskId();
}
