/*
 * Lists the four states a processing task's status can take.
 */
package com.lorvemex.coreProcessing.processingTask;

public enum ProcessingTaskStatus
{
    INIT,
    QUEUED,
    IN_PROGRESS,
    COMPLETED;
}
