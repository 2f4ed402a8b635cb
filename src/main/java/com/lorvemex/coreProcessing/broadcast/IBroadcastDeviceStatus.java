package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;

import java.util.Date;

/**
 * A representation of a broadcast sent to a device.
 */
public interface IBroadcastDeviceStatus extends IKeyedEntity<IBroadcastDeviceStatusKey>,
		ITimestampedEntity
{
	/**
	 * The status code for unknown.
	 */
	public static final int STATUS_UNKNOWN = 0;
	/**
	 * The status code for sent.
	 */
	public static final int STATUS_SENT = 1;
	/**
	 * The code for successfully processed
	 */
	public static final int STATUS_SUCCESS = 2;
	/**
	 * The status code for failed
	 */
	public static final int STATUS_FAILED = 3;
	/**
	 * The status code for not listening to broadcasts
	 */
	public static final int STATUS_NOT_SUBSCRIBED = 4;
	/**
	 * The status code for cancelled
	 */
	public static final int STATUS_CANCELLED = 10;
	/**
	 * The minimum allowable status code
	 */
	public static final int MIN_STATUS_CODE = STATUS_UNKNOWN;
	/**
	 * The maximum allowable status code
	 */
	public static final int MAX_STATUS_CODE = STATUS_CANCELLED;
	/**
	 * The broadcast id property name
	 */
	public static final String PROPERTY_BROADCAST_ID = "broadcastId";
	/**
	 * The device id property name
	 */
	public static final String PROPERTY_DEVICE_ID = "deviceId";
	/**
	 * The status property name
	 */
	public static final String PROPERTY_STATUS = "status";
	/**
	 * The lastUpdated property name
	 */
	public static final String PROPERTY_LAST_UPDATED = "lastUpdated";
	/**
	 * The dateTimeProcessed property name
	 */
	public static final String PROPERTY_DATE_TIME_PROCESSED = "dateTimeProcessed";
	/**
	 * The itemsAffected property name
	 */
	public static final String PROPERTY_ITEMS_AFFECTED = "itemsAffected";
	/**
	 * The itemsAccepted property name
	 */
	public static final String PROPERTY_ITEMS_ACCEPTED = "itemsAccepted";
	/**
	 * The itemsRejected property name
	 */
	public static final String PROPERTY_ITEMS_REJECTED = "itemsRejected";
	/**
	 * The itemsDeleted property name
	 */
	public static final String PROPERTY_ITEMS_DELETED = "itemsDeleted";
	/**
	 * The itemsSkipped property name
	 */
	public static final String PROPERTY_ITEMS_SKIPPED = "itemsSkipped";

	/**
	 * @param broadcastId
	 *            The broadcastId to set
	 */
	void setBroadcastId(String broadcastId);

	/**
	 * @return The broadcastId
	 */
	String getBroadcastId();

	/**
	 * @param deviceId
	 *            The deviceId to set
	 */
	void setDeviceId(String deviceId);

	/**
	 * @return The deviceId
	 */
	String getDeviceId();

	/**
	 * @param status
	 *            The status to set
	 */
	void setStatus(int status);

	/**
	 * @return The status
	 */
	int getStatus();

	/**
	 * @param dateTimeProcessed
	 *            The dateTimeProcessed to set
	 */
	void setDateTimeProcessed(Date dateTimeProcessed);

	/**
	 * @return The dateTimeProcessed
	 */
	Date getDateTimeProcessed();

	/**
	 * @param itemsAffected
	 *            The itemsAffected to set
	 */
	void setItemsAffected(int itemsAffected);

	/**
	 * @return The itemsAffected
	 */
	int getItemsAffected();

	/**
	 * @param itemsAccepted
	 *            The itemsAccepted to set
	 */
	void setItemsAccepted(int itemsAccepted);

	/**
	 * @return The itemsAccepted
	 */
	int getItemsAccepted();

	/**
	 * @param itemsRejected
	 *            The itemsRejected to set
	 */
	void setItemsRejected(int itemsRejected);

	/**
	 * @return The itemsRejected
	 */
	int getItemsRejected();

	/**
	 * @param itemsDeleted
	 *            The itemsDeleted to set
	 */
	void setItemsDeleted(int itemsDeleted);

	/**
	 * @return The itemsDeleted
	 */
	int getItemsDeleted();

	/**
	 * @param itemsSkipped
	 *            The itemsSkipped to set
	 */
	void setItemsSkipped(int itemsSkipped);

	/**
	 * @return The itemsSkipped
	 */
	int getItemsSkipped();

	/**
	 * @return The last time the record was updated.
	 */
	Date getLastUpdated();

	/**
	 * Sets the time of last update for this record.
	 * 
	 * @param lastUpdated
	 *            The time of last update.
	 */
	void setLastUpdated(Date lastUpdated);

}
