package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;

import java.util.List;

/**
 * IScheduledJobServer, interface definition for the ScheduledJobServer
 * server.  This interface provides access to methods that may be executed
 * by a process to load scheduled jobs from the database using various
 * selection criteria.
 */
public interface IScheduledJobServer 
extends IServer<IScheduledJobKey, IScheduledJob>, IPurgeableServer
{
    // Field identifiers for "filter" fields supported by this server for
    // retrieval type calls.  These filter fields are used to narrow down the
    // range of data records loaded by load list calls.
    public static final String FILTER_JOB_ID                   = "JobId";
    /**
     * Filter ids start with a capital letter ("JobId"), while entity property names do not
     * ("jobId"). The two sets cannot be swapped.
     */
    public static final String FILTER_STATUS                   = "Status";
    public static final String FILTER_RUN_AT_DEVICE_ID         = "RunAtDeviceId";
    public static final String FILTER_REFERENCE_ID             = "ReferenceId";
    public static final String FILTER_EXECUTE_PROCESS_ID       = "ExecuteProcessId";
    public static final String FILTER_START_DATE_TIME          = "StartDateTime";
    /**
     * These two constants carry an _ID suffix that their values lack, so a filter has to be given
     * as "EndDateTime" or "RuntimeContext".
     */
    public static final String FILTER_END_DATE_TIME_ID         = "EndDateTime";
    public static final String FILTER_RUNTIME_CONTEXT_ID       = "RuntimeContext";
    /**
     * This filter is the one that selects jobs by their parent id.
     */
    public static final String FILTER_PARENT_JOB_ID = "ParentJobId";

    /**
     * Get the status of a particular scheduled job entity from the database.
     * 
     * @param scheduledJobKey The key of the record to load from the database
     * 
     * @return The scheduled job entity's status
     * 
     * @throws DatabaseException 
     */
    public ScheduledJobStatus    getJobStatus                   (IScheduledJobKey scheduledJobKey)
    	throws  DatabaseException;
    
    /**
     * Loads a list of the child scheduled jobs for a parent scheduled job from the
     * database.
     * 
     * @param scheduledJobKey The key of the parent scheduled job
     * 
     * @return a list of child scheduled jobs matching the criteria.
     * 
     * @throws DatabaseException 
     */

    public List<IKeyedListElement> loadChildScheduledJobs(IScheduledJobKey scheduledJobKey) 
    throws DatabaseException;
    
}
