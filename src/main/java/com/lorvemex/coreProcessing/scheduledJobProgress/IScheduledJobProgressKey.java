/*
 * Defines the key of a job progress record, which wraps a scheduled job key; the job id accessors
 * read and write the id held inside that wrapped key.
 */
package com.lorvemex.coreProcessing.scheduledJobProgress;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;

public interface IScheduledJobProgressKey extends IEntityKey {

    public void setScheduledJobId(long scheduledJobId) throws PropertyValidationException;
    public long getScheduledJobId();

    public void setScheduledJobKey(IScheduledJobKey scheduledJobKey);
    public IScheduledJobKey getScheduledJobKey();
    
}
