/*
 * Declares the fields a stored update carries and the message and keyed-entity contracts it
 * fulfils, keyed by IUpdateKey. UpdateDBServer passes the property-name constants as list columns
 * and uses them to look up table columns. The status codes decide which updates it lists as
 * pending and which it resets from retry.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotification;
import com.lorvemex.messageService.message.IMessage;

import java.util.Date;

public interface IUpdate extends IKeyedEntity<IUpdateKey>, IMessage<IUpdateKey>, ITimestampedEntity
{
    public static final String PROPERTY_UPDATE_ID = "updateId";
    /**
     * The dotted names reach into the update notification rather than naming a field of the update
     * itself.
     */
    public static final String PROPERTY_UPDATE_NAME = "updateNotification.updateName";
    public static final String PROPERTY_DATE_RECEIVED = "dateReceived";
    public static final String PROPERTY_UPDATE_TYPE = "updateNotification.updateType";
    public static final String PROPERTY_SOURCE = "updateNotification.source";
    public static final String PROPERTY_STATUS = "status";
    public static final String PROPERTY_RUN_AT = "runAt";
    public static final String PROPERTY_RETRY_COUNT = "retryCount";
	public static final int STATUS_DONT_CARE = -1;
    /**
     * In UpdateDBServer, PENDING, DOWNLOADED, RESTARTING and MANUAL_ACTIVATION_REQUIRED are the
     * codes listed as pending, and resetRetryUpdates turns RETRY into PENDING and RETRY_DOWNLOADED
     * into DOWNLOADED.
     */
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_PROCESSED = 2;
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_RETRY = 4;
    public static final int STATUS_SCHEDULED = 5;
    public static final int STATUS_DOWNLOADED = 6;
    public static final int STATUS_RETRY_DOWNLOADED = 7;
    public static final int STATUS_RESTARTING = 8;
    public static final int STATUS_MANUAL_ACTIVATION_REQUIRED = 9;
    public static final int STATUS_CANCELLED = 10;
    
    void setUpdateId(long updateId) throws PropertyValidationException;
    long getUpdateId();
    
    void setUpdateNotification(IUpdateNotification updateNotification) throws PropertyValidationException;
    IUpdateNotification getUpdateNotification();
    
    void setStatus(int status) throws PropertyValidationException;
    int getStatus();
    
    void setDateReceived(Date dateReceived) throws PropertyValidationException;
    Date getDateReceived();
    
    void setRunAt(Date runAt) throws PropertyValidationException;
    Date getRunAt();
    
    void setRetryCount(int retryCount) throws PropertyValidationException;
    int getRetryCount();
    
    /**
     * Update returns null from the getter and ignores the setter, while BinaryUpdate keeps a byte
     * array.
     */
    byte[] getUpdateData();
    void setUpdateData(byte[] updateData);
    
}
