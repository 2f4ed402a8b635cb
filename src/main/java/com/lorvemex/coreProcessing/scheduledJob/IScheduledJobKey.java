package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * IScheduledJobKey, interface declaring property get/set methods for the ScheduledJobKey
 * entity.
 */
public interface IScheduledJobKey extends IEntityKey
{
    // The names of properties for this entity type and any relations with
    // the associated key entity.
    public static final String PROPERTY_JOB_ID                 = "jobId";


    /**
     * jobId is the whole key. The property name matches IScheduledJob.PROPERTY_JOB_ID, so one name
     * addresses it on both the entity and the key.
     */
    public void                 setJobId                    (long jobId)
                                                            	throws PropertyValidationException;
    public long                 getJobId                    ();
}
