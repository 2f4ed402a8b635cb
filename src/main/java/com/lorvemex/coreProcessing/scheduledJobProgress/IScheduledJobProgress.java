/*
 * Defines a progress record for one scheduled job, keyed by that job's key, with a total and a
 * current count. The string constants name these properties; the dotted one reaches into the
 * nested job key and serves as the database server's list column.
 */
package com.lorvemex.coreProcessing.scheduledJobProgress;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;

public interface IScheduledJobProgress extends IKeyedEntity<IScheduledJobProgressKey> {

    public static final String PROPERTY_SCHEDULED_JOB_ID = "scheduledJobId";
    public static final String PROPERTY_ID = "scheduledJobKey.jobId";
    public static final String PROPERTY_TOTAL_COUNT = "totalCount";
    public static final String PROPERTY_CURRENT_COUNT = "currentCount";

    public void setScheduledJobId(long scheduledJobId) throws PropertyValidationException;
    public long getScheduledJobId();    
    
    public void setScheduledJobKey(IScheduledJobKey scheduledJobKey);
    public IScheduledJobKey getScheduledJobKey();

    public void setTotalCount(long totalCount) throws PropertyValidationException;
    public long getTotalCount();
    
    public void setCurrentCount(long currentCount) throws PropertyValidationException;
    public long getCurrentCount();    
    
}
