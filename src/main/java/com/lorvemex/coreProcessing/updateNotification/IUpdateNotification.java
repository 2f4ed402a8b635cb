package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimePeriod;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.message.ISequencedMessage;

import java.util.Date;
import java.util.List;

/**
 * Interface for update notifications
 */
public interface IUpdateNotification extends IKeyedEntity<IUpdateNotificationKey>, ISequencedMessage {
	
	/** Property name */
	public static final String PROPERTY_UPDATE_ID = "updateId";

	/**
	 * Sets the update ID
	 * @param updateId the update ID
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setUpdateId(String updateId) throws PropertyValidationException;
	
	/**
	 * Returns the update ID
	 * @return the update ID
	 */
	public String getUpdateId();
		
	/**
	 * Sets the update name
	 * @param updateName the update name
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setUpdateName(String updateName) throws PropertyValidationException;
	
	/**
	 * Returns the update name
	 * @return the update name
	 */
	public String getUpdateName();
	
	/**
	 * Sets the update type
	 * @param updateType the update type
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setUpdateType(String updateType) throws PropertyValidationException;
	
	/**
	 * Returns the update type
	 * @return the update type
	 */
	public String getUpdateType();
	
	/**
	 * Sets the update date/time
	 * @param updateDateTime the update date/time
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setUpdateDateTime(Date updateDateTime) throws PropertyValidationException;

	/**
	 * Returns the update date/time
	 * @return the update date/time
	 */
	public Date getUpdateDateTime();	
	
	/**
	 * Returns the send acknowledgment flag
	 * @return the send acknowledgment flag
	 */
	public boolean getSendAcknowledgement();
	
	/**
	 * Sets the send acknowledgment flag
	 * @param sendAcknowledgment the acknowledgment
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setSendAcknowledgement(boolean sendAcknowledgment) throws PropertyValidationException;
	
	/**
	 * Sets the number of items described in the update
	 * @param itemCount the number of items described in the update
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setItemCount(int itemCount) throws PropertyValidationException;
	
	/**
	 * Returns the number of items described in the update
	 * @return the number of items described in the update
	 */
	public int getItemCount();
	
	/**
	 * Sets the targets
	 * @param targets the targets
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setTargets(List<String> targets) throws PropertyValidationException;
	
	/**
	 * Returns the targets
	 * @return the targets
	 */
	public List<String> getTargets();
	
	/**
	 * Sets the file name
	 * @param filename the file name
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setFilename(String filename) throws PropertyValidationException;
	
	/**
	 * Returns the file name
	 * @return the file name
	 */
	public String getFilename();
	
	/**
	 * Sets the download URL
	 * @param downloadUrl the download URL
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setDownloadUrl(String downloadUrl) throws PropertyValidationException;
	
	/**
	 * Returns the download URL
	 * @return the download URL
	 */
	public String getDownloadUrl();
	
	/**
	 * Sets the application windows
	 * @param applicationWindows the application windows
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setApplicationWindows(List<ITimePeriod> applicationWindows) throws PropertyValidationException;
	
	/**
	 * Returns the application windows
	 * @return the application windows
	 */
	public List<ITimePeriod> getApplicationWindows();
	
	/**
	 * @return the manuallyActivated
	 */
	public boolean getManuallyActivated();

	/**
	 * @param manuallyActivated the manuallyActivated to set
	 */
	public void setManuallyActivated(boolean manuallyActivated) throws PropertyValidationException;
	
	/**
	 * @return the interactive
	 */
	public boolean getInteractive();

	/**
	 * @param interactive the interactive to set
	 */
	public void setInteractive(boolean interactive) throws PropertyValidationException;

	/**
	 * Returns the checksum
	 * @return checksum  
	 */
	public String getChecksum();

	/**
	 * Sets the checksum
	 * @param checksum checksum
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setChecksum(String checksum) throws PropertyValidationException;	
	
	/**
	 * Returns the checksum algorithm
	 * @return checksum algorithm
	 */
	public String getChecksumAlgorithm();

	/**
	 * Sets the checksum algorithm
	 * @param checksumAlgorithm checksum algorithm
	 * @throws PropertyValidationException if a property is invalid
	 */
	public void setChecksumAlgorithm(String checksumAlgorithm) throws PropertyValidationException;	
}
