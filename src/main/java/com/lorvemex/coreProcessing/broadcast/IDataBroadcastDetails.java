package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.group.IGroupKey;
import com.lorvemex.coreProcessing.entityDistributionDetails.IEntityDistributionDetailKey;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Defines data specific broadcast details.
 */
public interface IDataBroadcastDetails extends IBroadcastDetails
{
	/**
	 * Sets the keys for the selected Entity distribution details.
	 * 
	 * @param entityDistributionDetailKeys
	 * @throws PropertyValidationException
	 */
	public void setEntityDistributionKeys(List<IEntityDistributionDetailKey> entityDistributionDetailKeys)
		throws PropertyValidationException;

	/**
	 * Returns the keys for the selected Entity distributions.
	 * 
	 * @return The keys for the selected Entity distributions.
	 */
	public List<IEntityDistributionDetailKey> getEntityDistributionKeys();

	/**
	 * Sets the keys for the selected Entity distribution details.
	 * 
	 * @param selectedEntityDistributionKeysMap
	 * @throws PropertyValidationException
	 */
	public void setSelectedEntityDistributionKeysMap(Map<String,IEntityDistributionDetailKey> selectedEntityDistributionKeysMap)
		throws PropertyValidationException;

	/**
	 * Returns the keys for the selected Entity distributions.
	 * 
	 * @return The keys for the selected Entity distributions.
	 */
	public Map<String,IEntityDistributionDetailKey> getSelectedEntityDistributionKeysMap();

	/**
	 * Gets the source folder to use as the root or reference folder when broadcasting.
	 * 
	 * @return The source to broadcast from
	 */
	String getBroadcastSourceFolder();

	/**
	 * Set the source folder to use as the root or reference folder when broadcasting.
	 * 
	 * @param broadcastSourceFolder Broadcast source folder.
	 */
	void setBroadcastSourceFolder(String broadcastSourceFolder);

	/**
	 * Sets the list of target regions for the broadcast.
	 * 
	 * @param targetRegions The list of target region keys.
	 * @throws PropertyValidationException If targetRegions are invalid.
	 */
	void setTargetRegions(List<IGroupKey> targetRegions) throws PropertyValidationException;

	/**
	 * Gets the target regions.
	 * 
	 * @return Target Regions.
	 */
	List<IGroupKey> getTargetRegions();

	/**
	 * @param deleteExistingData the deleteExistingData to set
	 */
	void setDeleteExistingData(boolean deleteExistingData) throws PropertyValidationException;

	/**
	 * @return the deleteExistingData
	 */
	boolean getDeleteExistingData();

	/**
	 * @return <code>true</code> if multiple update files be created and distributed
	 */
	boolean getSendMultipleUpdateFiles();

	/**
	 * @param sendMultipleUpdateFiles Set multiple update files 
	 */
	void setSendMultipleUpdateFiles(boolean sendMultipleUpdateFiles);

	/**
	 * @return <code>true</code> if legacy support for multiple update files is enabled
	 */
	boolean getSendMultipleUpdateFilesLegacySupport();

	/**
	 * Enable legacy support for multiple update files.
	 * 
	 * @param sendMultipleUpdateFilesLegacySupport enable legacy support for multiple update files
	 */
	void setSendMultipleUpdateFilesLegacySupport(boolean sendMultipleUpdateFilesLegacySupport);

	/**
	 * @param changesSinceLastRun <code>true</code> if the 'changedSinceLastRun' functionality is to be enabled for this
	 *        broadcast, <code>false</code> if not.
	 * 
	 * @throws PropertyValidationException
	 */
	void setChangesSinceLastRun(boolean changesSinceLastRun) throws PropertyValidationException;

	/**
	 * @return <code>true</code> if the 'changedSinceLastRun' functionality is enabled for this broadcast,
	 *         <code>false</code> if not.
	 */
	boolean getChangesSinceLastRun();

	/**
	 * @param changesSinceDateTime Date time since last run.
	 * 
	 * @throws PropertyValidationException
	 */
	void setChangesSinceDateTime(Date changesSinceDateTime) throws PropertyValidationException;

	/**
	 * @return The last time a 'changes since last run' broadcast was run.
	 */
	Date getChangesSinceDateTime();

	/**
	 * @param useChangeSet Whether or not a ChangeSet is used to create this broadcast.
	 * 
	 * @throws PropertyValidationException
	 */
	void setUseChangeSet(boolean useChangeSet) throws PropertyValidationException;

	/**
	 * @return True if a ChangeSet is used to create this broadcast.
	 */
	boolean getUseChangeSet();

	/**
	 * @param changeSetId The unique identifier of a changeSet to use to create this broadcast.
	 * 
	 * @throws PropertyValidationException
	 */
	void setChangeSetId(String changeSetId) throws PropertyValidationException;

	/**
	 * @return The unique identifier of a changeSet to use to create this broadcast.
	 */
	String getChangeSetId();

	/**
	 * @param changeSetIdPattern a pattern to match the changeSet identifiers to use to create this broadcast.
	 * 
	 * @throws PropertyValidationException
	 */
	void setChangeSetIdPattern(String changeSetIdPattern) throws PropertyValidationException;

	/**
	 * @return The pattern for the changeSet identifiers to use to create this broadcast.
	 */
	String getChangeSetIdPattern();
	
	
	
	
	/**  The delay before processing a changeset.
	 */
	void setChangeBroadcastDelay(String changeBroadcastDelay);

	String getChangeBroadcastDelay();
}
