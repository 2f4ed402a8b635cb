/*
 * Defines the contract for a processing-task entity that is keyed by IProcessingTaskKey and
 * carries timestamp support from ITimestampedEntity. It holds a numeric task id, a
 * ProcessingTaskStatus, creation and estimated completion dates, an expected duration, and
 * free-form worker, type, correlation, reference, data source and job strings. Every setter may
 * reject its value with PropertyValidationException.
 */
package com.lorvemex.coreProcessing.processingTask;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

public interface IProcessingTask extends ITimestampedEntity, IKeyedEntity<IProcessingTaskKey>
{
    // Set
    void setTaskId(long id)  throws PropertyValidationException;

    // Get
    long getTaskId();

    // Set
    void setStatus(ProcessingTaskStatus status)  throws PropertyValidationException;

    // Get
    ProcessingTaskStatus getStatus();

    // Set
    void setCreatedAt(Date createdAt)  throws PropertyValidationException;

    // Get
    Date getCreatedAt();

    void setExpectedDuration(long expectedDuration)  throws PropertyValidationException;
    long getExpectedDuration();

    /**
     * Stored independently of the expected duration; the shown implementation never computes one
     * from the other or from createdAt.
     */
    void setEstimatedCompletionTime(Date estimatedCompleitionTime)  throws PropertyValidationException;
    Date getEstimatedCompletionTime();

    // Set
    void setWorkerId(String workerId)  throws PropertyValidationException;

    // Get
    String getWorkerId();

    void setType(String type)  throws PropertyValidationException;
    String getType();

    // Set
    void setCorrelationData(String correlationData)  throws PropertyValidationException;

    // Get
    String getCorrelationData();

    // Set
    void setReferenceData(String referenceData)  throws PropertyValidationException;

    // Get
    String getReferenceData();

    // Set
    void setDataSource(String dataSource)  throws PropertyValidationException;

    // Get
    String getDataSource();

    // Set
    void setJobId(String jobId)  throws PropertyValidationException;

    // Get
    String getJobId();
}
