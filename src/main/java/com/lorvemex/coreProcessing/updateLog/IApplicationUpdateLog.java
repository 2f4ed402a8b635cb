package com.lorvemex.coreProcessing.updateLog;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;
import java.util.List;

/**
 * Represents a top level log for an upgrade performed on the application. Contains
 * detail about when the upgrade occurred, what version it upgraded from and to and
 * then the log entries that detail the operations performed as part of this upgrade.
 *
 */
public interface IApplicationUpdateLog extends IEntity {

	/**
	 * Sets the date and time processing started for this application update.
	 * 
	 * @param dateTimeStarted The date and time the update started.
	 * @throws PropertyValidationException
	 */
	public void setDateTimeStarted(Date dateTimeStarted) throws PropertyValidationException;
	
	/**
	 * Gets the date and time processing started for this application update.
	 * 
	 * @return The date and time when processing started.
	 */
	public Date getDateTimeStarted();
	
	/**
	 * Sets the date and time processing completed for this application update.
	 * 
	 * @param dateTimeCompleted The date and time processing completed.
	 * @throws PropertyValidationException
	 */
	public void setDateTimeCompleted(Date dateTimeCompleted) throws PropertyValidationException;

	/**
	 * Gets the date and time the upgrade completed.
	 * 
	 * @return The date and time the upgrade completed.
	 */
	public Date getDateTimeCompleted();

	/**
	 * The original version of the application at the time of the upgrade.
	 * 
	 * @param originalVersion The original version.
	 * @throws PropertyValidationException
	 */
	public void setOriginalVersion(IVersion originalVersion) throws PropertyValidationException;

	/**
	 * Gets the original version of the application at the time of the upgrade.
	 * 
	 * @return The original version.
	 */
	public IVersion getOriginalVersion();
	
	/**
	 * The version of the application deployed during the upgrade.
	 * 
	 * @param newVersion The new deployed version.
	 * @throws PropertyValidationException
	 */
	public void setNewVersion(IVersion newVersion) throws PropertyValidationException;

	/**
	 * Gets the version of the application deployed as part of the upgrade.
	 * 
	 * @return The new deployed version.
	 */
	public IVersion getNewVersion();

	/**
	 * Sets the application update id for this application update.
	 * 
	 * @param applicationUpdateId The Application Update Id for this upgrade.
	 * @throws PropertyValidationException
	 */
	public void setApplicationUpdateId(String applicationUpdateId) throws PropertyValidationException;

	/**
	 * Returns the application update id for this application update.
	 * 
	 * @return The Application Update Id for this upgrade.
	 */
	public String getApplicationUpdateId();
	
	/**
	 * The status of the upgrade.
	 * 
	 * @param status The upgrade status.
	 * @throws PropertyValidationException
	 */
	public void setStatus(String status) throws PropertyValidationException;

	/**
	 * The status of the upgrade.
	 * 
	 * @return The upgrade status.
	 */
	public String getStatus();
	
	/**
	 * Sets the list of log entries which represents the action undertaken as part 
	 * of the upgrade.
	 * 
	 * @param logEntries The log entries for this upgrade.
	 * @throws PropertyValidationException
	 */
	public void setLogEntries(List<IApplicationUpdateLogEntry> logEntries) throws PropertyValidationException;
	
	/**
	 * Returns the list of log entries which represents the action undertaken as part 
	 * of the upgrade.
	 * 
	 * @return The log entries for this upgrade.
	 */
	public List<IApplicationUpdateLogEntry> getLogEntries();
	
}
