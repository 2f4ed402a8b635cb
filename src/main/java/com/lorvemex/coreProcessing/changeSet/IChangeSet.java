/*
 * Defines the change set contract: its property name constants, and a getter and setter for each
 * property. Every setter may reject a value by throwing PropertyValidationException.
 */
package com.lorvemex.coreProcessing.changeSet;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

public interface IChangeSet extends IKeyedEntity<IChangeSetKey> {
	/*
	 * Properties
	 */
	public static final String PROPERTY_CHANGE_SET_ID = "changeSetId";
	public static final String PROPERTY_END_DATE_TIME = "endDateTime";
	public static final String PROPERTY_LAST_BROADCAST_DATE_TIME = "lastBroadcastDateTime";
	public static final String PROPERTY_MANUAL = "manual";
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_OWNER = "owner";
	public static final String PROPERTY_START_DATE_TIME = "startDateTime";
	public static final String PROPERTY_STATUS = "status";

	public void setChangeSetId(String changeSetId) throws PropertyValidationException;
	public String getChangeSetId();

	public void setOwner(String owner) throws PropertyValidationException;
	public String getOwner();

	/**
	 * No default is given here; ChangeSet starts the status at OPEN.
	 */
	public void setStatus(ChangeSetStatus status) throws PropertyValidationException;
	public ChangeSetStatus getStatus();

	public void setLastBroadcastDateTime(Date lastBroadcastDateTime) throws PropertyValidationException;
	public Date getLastBroadcastDateTime();

	/**
	 * Takes a primitive, so manual cannot be reset to unset through this interface.
	 */
	public void setManual(boolean manual) throws PropertyValidationException;
	public boolean getManual();

	public void setName(String name) throws PropertyValidationException;
	public String getName();

	public void setStartDateTime(Date startDateTime) throws PropertyValidationException;
	public Date getStartDateTime();

	public void setEndDateTime(Date endDateTime) throws PropertyValidationException;
	public Date getEndDateTime();
}
