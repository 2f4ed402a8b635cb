package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntity;

import java.util.Date;

/**
 * Status information for an individual file.
 */
public interface IBroadcastFileStatusInfo extends IEntity
{
	/**
	 * The status property name
	 */
	public static final String PROPERTY_STATUS = "clientStatus";
	/**
	 * The items affected property name
	 */
	public static final String PROPERTY_ITEMS_AFFECTED = "itemsAffected";
	/**
	 * The dateTimeProcessed property name
	 */
	public static final String PROPERTY_DATE_TIME_PROCESSED = "dateTimeProcessed";
	
	/**
	 * @return The clientStatus
	 */
	BroadcastClientStatus getClientStatus();

	/**
	 * @param clientStatus
	 *            The clientStatus to set
	 */
	void setClientStatus(BroadcastClientStatus clientStatus);

	/**
	 * @return The clientStatus as an int
	 */
	int getStatus();

	/**
	 * @param status
	 *            The clientStatus to set as an int
	 */
	void setStatus(int status);

	/**
	 * @return The number of items affected
	 */
	int getItemsAffected();

	/**
	 * @param itemsAffected
	 *            The itemsAffected to set
	 */
	void setItemsAffected(int itemsAffected);

	/**
	 * @return The date time that the file was processed
	 */
	Date getDateTimeProcessed();

	/**
	 * @param dateTimeProcessed
	 *            The dateTimeProcessed to set
	 */
	void setDateTimeProcessed(Date dateTimeProcessed);

}
