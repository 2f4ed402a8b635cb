/*
 * Declares the property contract for a scheduled job entity. It covers when and where the job runs
 * (run-at date, device and runtime context), what it runs (an execute process id and its XML input
 * data), its queued, executed and completed timestamps and its status. It also covers retry
 * settings, an optional parent job id and a free-form type and sub-type. Most setters throw
 * PropertyValidationException, so an implementation may reject a value when it is set. The retry,
 * preferred processing method, expected duration, type and sub-type setters declare no such
 * exception.
 */
package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.job.ICancellableJob;

import java.util.Date;

/**
 * IScheduledJob, interface declaring property get/set methods for the ScheduledJob
 * entity.
 */
public interface IScheduledJob extends ICancellableJob<IScheduledJobKey>
{
    // The names of properties for this entity type and any relations with
    // the associated key entity.
    public static final String PROPERTY_JOB_ID                 = "jobId";
    /**
     * Each PROPERTY_ value is the property name used by the matching get/set pair, so
     * "runAtDateTime" pairs with getRunAtDateTime. Not every property has a constant: referenceId,
     * processInputData and the retry values have none.
     */
    public static final String PROPERTY_PARENT_JOB_ID          = "parentJobId";
    public static final String PROPERTY_EXECUTE_PROCESS_ID     = "executeProcessId";
    public static final String PROPERTY_RUN_AT_DEVICE_ID       = "runAtDeviceId";
    public static final String PROPERTY_RUN_AT_DATE_TIME       = "runAtDateTime";
    public static final String PROPERTY_LATEST_RUN_DATE_TIME   = "latestRunDateTime";
    /**
     * The status is named through its ordinal property, not through a "status" property. This
     * matches the note on setStatus that tells callers to prefer setStatusOrdinal.
     */
    public static final String PROPERTY_STATUS_ORDINAL         = "statusOrdinal";
    public static final String PROPERTY_RUNTIME_CONTEXT        = "runtimeContext";
    public static final String PROPERTY_DESCRIPTION            = "description";
    public static final String PROPERTY_PREFERRED_PROCESSING_METHOD = "preferredProcessingMethod";
    public static final String PROPERTY_TYPE                   = "type";
    public static final String PROPERTY_SUB_TYPE               = "subType";

    /**
     * These are the type and sub-type values named in this interface. setType and setSubType take
     * any String, so nothing here limits a job to these values. SUB_TYPE_BUSINESS_PROCESS holds
     * "PROCESS", so code that compares stored sub-types must use the constant and not the
     * constant's name.
     */
    public static final String TYPE_PROCESSING = "PROCESSING";
    public static final String TYPE_INVENTORY = "INVENTORY";
    public static final String TYPE_ORDER = "ORDER";
    public static final String TYPE_REPORT = "REPORT";
    public static final String SUB_TYPE_BROADCAST = "BROADCAST";
    public static final String SUB_TYPE_EXPORTS = "EXPORTS";
    public static final String SUB_TYPE_IMPORTS = "IMPORTS";
    public static final String SUB_TYPE_INDEXER = "INDEXER";
    public static final String SUB_TYPE_BUSINESS_PROCESS = "PROCESS";
    public static final String SUB_TYPE_GENERAL_REPORT = "GENERAL_REPORT";



    public void                 setJobId                    (long jobId)
                                                            	throws PropertyValidationException;
    public long                 getJobId                    ();

    public void                 setRuntimeContext           (String runtimeContext)
                                                            	throws PropertyValidationException;
    public String               getRuntimeContext           ();

    public void                 setRunAtDeviceId            (String runAtDeviceId)
                                                            	throws PropertyValidationException;
    public String               getRunAtDeviceId            ();

    /**
     * The run-at time is the requested start from which the expected duration below is measured.
     * For example, a run-at time of 10:00 with an expected duration of 30 means completion is
     * expected by 10:30.
     */
    public void                 setRunAtDateTime            (Date runAtDateTime)
                                                            	throws PropertyValidationException;
    public Date                 getRunAtDateTime            ();

    public void                 setLatestRunDateTime        (Date latestRunDateTime)
                                                            	throws PropertyValidationException;
    public Date                 getLatestRunDateTime        ();

    /**
     * Use setStatusOrdinal() rather than this method
     * @param status
     * @throws PropertyValidationException
     */
    public void                 setStatus                   (ScheduledJobStatus status)
                                                            	throws PropertyValidationException;
    /**
     * Status can be set either as a ScheduledJobStatus or as an int ordinal. The note on setStatus
     * directs writers to setStatusOrdinal, the form that PROPERTY_STATUS_ORDINAL names.
     */
    public ScheduledJobStatus   getStatus                   ();

    public void                 setStatusOrdinal            (int statusOrdinal)
                                                            	throws PropertyValidationException;
    public int                  getStatusOrdinal            ();

    public void                 setQueuedByUserId           (String queuedByUserId)
    	throws PropertyValidationException;
	public String               getQueuedByUserId           ();

    /**
     * The queued, executed and completed times are separate from the run-at time, which holds the
     * requested start rather than when the job actually ran.
     */
    public void 				setDateTimeQueued			(Date dateTimeQueued) 
    	throws PropertyValidationException;
    public Date 				getDateTimeQueued			();

    public void 				setDateTimeExecuted			(Date dateTimeExecuted) 
    	throws PropertyValidationException;
    public Date 				getDateTimeExecuted			();

    public void 				setDateTimeCompleted			(Date dateTimeCompleted) 
    	throws PropertyValidationException;
    public Date 				getDateTimeCompleted			();

    public void                 setExecuteProcessId         (String executeProcessId)
                                                            	throws PropertyValidationException;
    public String               getExecuteProcessId         ();

    public void                 setProcessInputData         (IXMLApplicationProcessData processInputData)
                                                            	throws PropertyValidationException;
    public IXMLApplicationProcessData getProcessInputData   ();

    public void                 setReferenceId              (String referenceId)
                                                            	throws PropertyValidationException;
    public String               getReferenceId              ();

    /**
     * The retry delay is in minutes, as the matching setter on IScheduledProcessInvokeRequest
     * states. These retry accessors declare no PropertyValidationException, and the interface
     * places no range on their values.
     */
    public long                 getRetryDelay               ();
    public void                 setRetryDelay               (long retryDelay);

    public int                  getRetryLimit               ();
    public void                 setRetryLimit               (int retryLimit);

    public int                  getRetryCount               ();
    public void                 setRetryCount               (int retryCount);

    /**
     * The parent id is a boxed Long, unlike the primitive job id, so it can hold null. Its getter
     * also declares PropertyValidationException, so callers must handle that exception on reads as
     * well.
     */
    public void                 setParentJobId              (Long parentJobId)
                                                            	throws PropertyValidationException;
    public Long                 getParentJobId              ()
                                                            	throws PropertyValidationException;

	public void setDescription (String value)
		throws PropertyValidationException;
	public String getDescription ();

	public void setPreferredProcessingMethod (String value);
	public String getPreferredProcessingMethod ();


    /**
     * Set the expected duration in minutes between the requested start time and the completion of the job
     *
     * @param expectedDuration The expected time in minutes between start and completion of job
     *
     * @see #getExpectedDuration()
     */
    public void                 setExpectedDuration         (long expectedDuration);

    /**
     * Retrieve the expected duration in minutes between the requested start time and the completion of the job
     *
     * @return The expected time in minutes between start and completion of job
     * @see #setExpectedDuration(long)
     */
    public long				    getExpectedDuration         ();

	public void setType (String value);
	public String getType ();

	public void setSubType (String value);
	public String getSubType ();

}
