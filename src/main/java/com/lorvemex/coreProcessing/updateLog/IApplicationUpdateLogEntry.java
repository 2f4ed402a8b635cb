package com.lorvemex.coreProcessing.updateLog;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

/**
 * Represents a single entry in the ApplicationUpdateLog.
 *
 */
public interface IApplicationUpdateLogEntry extends IEntity {

	/**
	 * This is the only status value defined here. The shown implementations return "" for an unset
	 * status rather than this value, so a new entry is not in progress until this is set. Compare
	 * status strings with equals, since values read back from XML are separate String objects.
	 */
	public static final String STATUS_IN_PROGRESS = "IN_PROGRESS";
	
	/**
	 * Sets the line number that this log entry refers to.
	 * 
	 * @param lineNumber The line number.
	 * @throws PropertyValidationException
	 */
	public void setLineNumber(int lineNumber) throws PropertyValidationException;

	/**
	 * Gets the line number that this log entry refers to.
	 * 
	 * @return  The line number.
	 */
	public int getLineNumber();

	/**
	 * Sets the date and time that this log entry was applied.
	 * 
	 * @param dateTimeApplied The date and time the log entry was applied.
	 * @throws PropertyValidationException
	 */
	public void setDateTimeApplied(Date dateTimeApplied) throws PropertyValidationException;

	/**
	 * Gets the date and time that this log entry was applied.
	 * 
	 * @return  The date and time the log entry was applied.
	 */
	public Date getDateTimeApplied();

	/**
	 * Sets the operation that this log entry refers to.
	 * 
	 * @param operation The operation.
	 * @throws PropertyValidationException
	 */
	public void setOperation(String operation) throws PropertyValidationException;

	/**
	 * Gets the operations that this log entry refers to.
	 * 
	 * @return  The operation.
	 */
	public String getOperation();

	/**
	 * Sets the status of the operation.
	 * 
	 * @param status The operation status.
	 * @throws PropertyValidationException
	 */
	public void setStatus(String status) throws PropertyValidationException;

	/**
	 * Gets the status of the log entry.
	 * 
	 * @return The log entry status.
	 */
	public String getStatus();

}
