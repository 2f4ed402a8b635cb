package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;

import java.util.List;
import java.util.Map;

/**
 * The details of a broadcast: its name, type, topics and scheduling.
 */
public interface IBroadcastDetails
    extends IEntity
{
	/**
	 * @param broadcastName
	 */
    public void setBroadcastName(String broadcastName)
    	throws PropertyValidationException;
    
    /**
     * @return The name of this broadcast.
     */
    public String getBroadcastName();

    /**
     * @param broadcastType
     */
	public void setBroadcastType(String broadcastType)
		throws PropertyValidationException;

	/**
	 * This method returns the type of this broadcast.
	 * 
	 * @return The type of this broadcast.
	 */
	public String getBroadcastType();

	/**
	 * Sets the topics associated with this broadcast.
	 * 
	 * @param topics
	 *            The topics associated with this broadcast.
	 * @throws PropertyValidationException
	 *             If there is an error in the topics.
	 */
	public void setTopics(List<ITopic> topics)
		throws PropertyValidationException;
	
	/**
	 * Gets the topics associated with this broadcast.
	 * 
	 * @return The topics associated with this broadcast.
	 */
	public List<ITopic> getTopics();
	
	/**
	 * @param selectTargetOnBroadcast
	 */
	public void setSelectTargetOnBroadcast(boolean selectTargetOnBroadcast)
		throws PropertyValidationException;
	
	/**
	 * @return Whether the target is selected on broadcast.
	 */
	public boolean getSelectTargetOnBroadcast();

	/**
	 * This method gets the key of the {@link IScheduledJobKey scheduled job} that will
	 * run this broadcast.
	 * 
	 * @return The scheduled job key which will be used to run this broadcast.
	 * @throws PropertyValidationException
	 *             If there is some error in the key.
	 */
	public IScheduledJobKey getScheduledJobKey()
		throws PropertyValidationException;

	/**
	 * This method sets the key of the {@link IScheduledJobKey scheduled job} that will
	 * run this broadcast.
	 * 
	 * @param scheduledJobKey
	 *            The key of the scheduled job to be used to run this broadcast.
	 */
	public void setScheduledJobKey(IScheduledJobKey scheduledJobKey);

	/**
	 * This method sets the scheduled job key map to the given map.
	 * 
	 * @param scheduledJobKeyMap
	 *            The map to set.
	 */
	public void setScheduledJobKeyMap(Map<String, IScheduledJobKey> scheduledJobKeyMap);

	/**
	 * This method gets the scheduled job key map from this broadcast details.
	 * 
	 * @return The scheduled job key map.
	 */
	public Map<String, IScheduledJobKey> getScheduledJobKeyMap();

	/**
	 * Returns a flag indicating whether this broadcast is manually activated
	 * by the user.
	 * 
	 * @return true if the broadcast is manually activated, by the user, false otherwise.
	 */
	public boolean getManuallyActivated();
	
	/**
	 * Sets whether this broadcast is manually activated by the user.
	 * 
	 * @param manuallyActivated
	 *            true if the broadcast is to be manually activated, false
	 *            otherwise.
	 * @throws PropertyValidationException
	 *             If there is some error in the manuallyActivated value.
	 */
	public void setManuallyActivated(boolean manuallyActivated)
		throws PropertyValidationException;

	/**
     * Returns a flag indicating that this broadcast is interactive.
     * 
     * @return The interactive property.
     */
	public boolean getInteractive();
	
	/**
	 *  Sets the interactive property.
	 * 
	 * @param interactive
	 *            The interactive property.
	 */
	public void setInteractive(boolean interactive)
		throws PropertyValidationException;
	
	/**
	 * The inactivity timeout for an interactive broadcast.
	 * 
	 * @return The inactivity timeout.
	 */
	public int getInactivityTimeout();
	
	/**
	 * Sets the inactivity timeout for an interactive broadcast.
	 * 
	 * @param inactivityTimeout
	 *            The inactivity timeout.
	 */
	public void setInactivityTimeout(int inactivityTimeout)
		throws PropertyValidationException;
}
