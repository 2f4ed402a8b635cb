package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IEntityKey;

/**
 * The {@link IEntityKey key} for an {@link IBroadcastDeviceFileStatus}.
 */
public interface IBroadcastDeviceFileStatusKey extends IEntityKey
{
	/**
	 * The reference filename property name
	 */
	public static final String PROPERTY_REFERENCE_FILENAME = "referenceFilename";
	/**
	 * The broadcast id property name
	 */
	public static final String PROPERTY_BROADCAST_ID = "broadcastDeviceStatusKey.broadcastId";
	/**
	 * The device id property name
	 */
	public static final String PROPERTY_DEVICE_ID = "broadcastDeviceStatusKey.deviceId";

	/**
	 * @return The broadcastDeviceStatusKey
	 */
	IBroadcastDeviceStatusKey getBroadcastDeviceStatusKey();

	/**
	 * @param broadcastDeviceStatusKey
	 *            The broadcastDeviceStatusKey to set
	 */
	void setBroadcastDeviceStatusKey(
			IBroadcastDeviceStatusKey broadcastDeviceStatusKey);

	/**
	 * @return The referenceFilename
	 */
	String getReferenceFilename();

	/**
	 * @param referenceFilename
	 *            The referenceFilename to set
	 */
	void setReferenceFilename(String referenceFilename);

}
