package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.job.ICancellableJob;
import com.lorvemex.coreProcessing.updateNotification.IDataUpdateNotification;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * The entity implementing this interface represents a broadcast, a
 * cancellable job that distributes data.
 * </p>
 * 
 */
public interface IBroadcast
	extends ICancellableJob<IBroadcastKey>
{
	/**
	 * Each value is a property name and must match an accessor. For example, "broadcastId" matches
	 * getBroadcastId/setBroadcastId. Renaming either side breaks any lookup by the string.
	 */
	public static final String PROPERTY_BROADCAST_ID = "broadcastId";
	public static final String PROPERTY_USER_ID = "userId";
	public static final String PROPERTY_AUTHORISING_USER_ID = "authorisingUserId";
	/**
	 * Matches getDateTimeBroadcast, which returns a Date that may be null.
	 */
	public static final String PROPERTY_DATE_TIME_BROADCAST = "dateTimeBroadcast";
	/**
	 * A dotted path: broadcastType is read from the object returned by getBroadcastDetails, not
	 * from the broadcast itself.
	 */
	public static final String PROPERTY_BROADCAST_TYPE = "broadcastDetails.broadcastType";
	/**
	 * Backed by a primitive long, so the value is never null.
	 */
	public static final String PROPERTY_UPDATE_SEQUENCE_NUMBER = "updateSequenceNumber";
	/**
	 * Backed by a primitive int, the number of updates in the broadcast.
	 */
	public static final String PROPERTY_ITEMS_AFFECTED = "itemsAffected";
	/**
	 * A dotted path: broadcastName is read through getBroadcastDetails.
	 */
	public static final String PROPERTY_BROADCAST_NAME = "broadcastDetails.broadcastName";
	public static final String PROPERTY_PREDEFINED_BROADCAST_ID = "predefinedBroadcastId";
	/**
	 * Matches getStatus, which returns a BroadcastJobStatus.
	 */
	public static final String PROPERTY_STATUS = "status";
	/**
	 * This and the three count names below have no accessor declared in this interface.
	 */
	public static final String PROPERTY_TOTAL_COUNT = "totalCount";
	public static final String PROPERTY_SUCCESS_COUNT = "successCount";
	public static final String PROPERTY_FAILED_COUNT = "failedCount";
	public static final String PROPERTY_UNSUBSCRIBED_COUNT = "unsubscribedCount";
	
	/**
	 * Sets the broadcast id to the given value.
	 * 
	 * @param broadcastId
	 *            - The new value to be set.
	 */
	public void setBroadcastId(String broadcastId);
	
	/**
	 * @return The broadcastId for this broadcast to be returned
	 */
	public String getBroadcastId();

	/**
	 * Sets the pre-defined broadcast identifier to the given value.
	 * 
	 * @param predefinedBroadcastId
	 *            - The new value to be set.
	 */
	public void setPredefinedBroadcastId(String predefinedBroadcastId)
		throws PropertyValidationException;

	/**
	 * @return The pre-defined broadcastId for this broadcast to be returned
	 */
	public String getPredefinedBroadcastId();

	/**
	 * Sets the userId to the given value. Represents the userId which is
	 * associated with this broadcast set up.
	 * 
	 * @param userId
	 *            The new value to be set.
	 */
	public void setUserId(String userId)
		throws PropertyValidationException;
	
	/**
	 * @return The userId for this broadcast to be returned
	 */
	public String getUserId();

	/**
	 * Sets the authorising userId to the given value. The authorisingUserId
	 * represents the id of any user who authorised the broadcast.
	 * 
	 * @param authorisingUserId
	 *            The new value to be set.
	 */
	public void setAuthorisingUserId(String authorisingUserId)
		throws PropertyValidationException;
	
	/**
	 * @return The authorisingUserId for this broadcast to be returned
	 */
	public String getAuthorisingUserId();
	
	/**
	 * Sets the dateTimeBroadcast to the given value.
	 * 
	 * @param dateTimeBroadcast
	 *            The new value to be set.
	 */
	public void setDateTimeBroadcast(Date dateTimeBroadcast)
		throws PropertyValidationException;
	
	/**
	 * @return The dateTimeBroadcast for this broadcast to be returned
	 */
	public Date getDateTimeBroadcast();
	
	/**
	 * Sets the broadcast details for this broadcast.
	 * 
	 * @param broadcastDetails
	 *            The details of this broadcast.
	 * @throws PropertyValidationException
	 *             If there is an error in the details.
	 */
	public void setBroadcastDetails(IBroadcastDetails broadcastDetails)
		throws PropertyValidationException;

	/**
	 * Gets the broadcast details for this broadcast.
	 * 
	 * @return The details of this broadcast
	 */
	public IBroadcastDetails getBroadcastDetails();
	
	/**
	 * Sets the updateSequenceNumber to the given value.
	 * 
	 * @param updateSequenceNumber
	 *            The new value to be set.
	 */
    public void setUpdateSequenceNumber(long updateSequenceNumber)
    	throws PropertyValidationException;
    
    /**
     * @return The updateSequenceNumber for this broadcast to be returned
     */
    public long getUpdateSequenceNumber();
  
    /**
     * Sets the itemsAffected to the given value. The itemsAffected
     * represents the number of updates in a broadcast.
     * 
     * @param itemsAffected
     *            The new value to be set.
     */
	public void setItemsAffected(int itemsAffected)
		throws PropertyValidationException;
	
	/**
	 * @return The itemsAffected for this broadcast to be returned
	 */
	public int getItemsAffected();

	/**
	 * Sets the updateMap for the broadcast job.
	 * 
	 * @param updateMap
	 *            The updateMap to set on the broadcast job.
	 * @throws PropertyValidationException
	 *             If the updateMap is invalid.
	 */
	public void setUpdateMap(Map<ITopic, IDataUpdateNotification> updateMap)
		throws PropertyValidationException;

	/**
	 * Gets the updateMap for the broadcast job.
	 * 
	 * @return The updateMap for the broadcast job.
	 */
	public Map<ITopic, IDataUpdateNotification> getUpdateMap();
	
	/**
	 * Sets the fileListUpdateMap for the broadcast job.
	 * 
	 * @param fileListUpdateMap
	 *            The fileListUpdateMap to set on the broadcast job.
	 */
	public void setFileListUpdateMap(Map<IEntity, List<IDataUpdateNotification>> fileListUpdateMap);
	
	/**
	 * Gets the fileListUpdateMap for the broadcast job.
	 * 
	 * @return The fileListUpdateMap for the broadcast job.
	 */
	public Map<IEntity, List<IDataUpdateNotification>> getFileListUpdateMap();
	
	/**
	 * Sets the status of the broadcast.
	 * 
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(BroadcastJobStatus status)
		throws PropertyValidationException;
	
	/**
	 * @return The status of this broadcast.
	 */
	public BroadcastJobStatus getStatus();

	/**
	 * Sets the last updated.
	 * 
	 * @param lastUpdated The last updated to set.
	 */
	public void setLastUpdated(Date lastUpdated);
	
	/**
	 * Gets the last updated.
	 * 
	 * @return The last updated.
	 */
	public Date getLastUpdated();
}
