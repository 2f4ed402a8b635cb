package com.lorvemex.coreProcessing.job;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

/**
 * The cancellable job interface should be implemented by any job entity 
 * that can be cancelled.
 */
public interface ICancellableJob<T extends IEntityKey> extends IKeyedEntity<T>
{
	/**
	 * Indicates if a cancel request has been made
	 */
	public abstract boolean getCancelRequested();
	/**
	 * Only the user id and reason setters may fail with PropertyValidationException. The flag and
	 * timestamp setters declare no failure.
	 */
	public abstract void setCancelRequested(boolean cancelRequested);
	/**
	 * Id of the user who requested cancellation
	 */
	public abstract String getCancelRequestedByUserId();
	public abstract void setCancelRequestedByUserId(String cancelRequestedByUserId) throws PropertyValidationException;
	/**
	 * Reason the user gave for cancellation
	 */
	public abstract String getCancelRequestedReason();
	public abstract void setCancelRequestedReason(String cancelRequestedReason) throws PropertyValidationException;
	/**
	 * Time the user made the request for cancellation
	 */
	public abstract Date getCancelRequestedAt();
	/**
	 * The request time is kept separately from the flag. Setting one does not set the other.
	 */
	public abstract void setCancelRequestedAt(Date cancelRequestedAt);
}
