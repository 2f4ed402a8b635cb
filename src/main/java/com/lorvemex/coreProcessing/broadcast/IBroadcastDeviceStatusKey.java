package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * The {@link IEntityKey key} for an {@link IBroadcastDeviceStatus}.
 */
public interface IBroadcastDeviceStatusKey extends IEntityKey
{
	/**
	 * The broadcast id property name
	 */
	public static final String PROPERTY_BROADCAST_ID = "broadcastId";
	/**
	 * The device id property name
	 */
	public static final String PROPERTY_DEVICE_ID = "deviceId";

	/**
	 * Sets the unique identifier for the broadcast.
	 * 
	 * @param broadcastId
	 *            The broadcast id
	 * @throws PropertyValidationException
	 *             If the broadcastId is not valid.
	 */
	void setBroadcastId(String broadcastId) throws PropertyValidationException;

	/**
	 * The unique identifier for the broadcast.
	 * 
	 * @return The broadcast id.
	 */
	public String getBroadcastId();

	/**
	 * Sets the unique identifier for the device.
	 * 
	 * @param deviceId
	 *            The identifier for the device.
	 * @throws PropertyValidationException
	 *             If the device id is invalid.
	 */
	void setDeviceId(String deviceId) throws PropertyValidationException;

	/**
	 * The unique device identifier.
	 * 
	 * @return The unique device identifier.
	 */
	public String getDeviceId();

}
