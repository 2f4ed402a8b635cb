package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;

/**
 * The status of a broadcast file on a device.
 */
public interface IBroadcastDeviceFileStatus extends ITimestampedEntity, IKeyedEntity<IBroadcastDeviceFileStatusKey>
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
	 * The lastUpdated property name
	 */
	public static final String PROPERTY_LAST_UPDATED = "lastUpdated";
	/**
	 * The original broadcast id property name
	 */
	public static final String PROPERTY_ORIGINAL_BROADCAST_ID = "originalBroadcastKey.broadcastId";
	/**
	 * The download filename property name
	 */
	public static final String PROPERTY_DOWNLOAD_FILENAME = "downloadFilename";
	/**
	 * The prefix for all file status info
	 */
	public static final String PREFIX_FILE_STATUS_INFO = "fileStatusInfo.";
	/**
	 * The items affected property name
	 */
	public static final String PROPERTY_ITEMS_AFFECTED = PREFIX_FILE_STATUS_INFO
			+ IBroadcastFileStatusInfo.PROPERTY_ITEMS_AFFECTED;
	/**
	 * The status property name
	 */
	public static final String PROPERTY_STATUS = PREFIX_FILE_STATUS_INFO
			+ IBroadcastFileStatusInfo.PROPERTY_STATUS;
	/**
	 * The dateTimeProcessed property name
	 */
	public static final String PROPERTY_DATE_TIME_PROCESSED = PREFIX_FILE_STATUS_INFO
			+ IBroadcastFileStatusInfo.PROPERTY_DATE_TIME_PROCESSED;
	/**
	 * The prefix for all previous file status info
	 */
	public static final String PREFIX_PREVIOUS_FILE_STATUS_INFO = "previousFileStatusInfo.";

		/**
	 * The items affected property name for the previous status
	 */
	public static final String PROPERTY_PREVIOUS_ITEMS_AFFECTED = PREFIX_PREVIOUS_FILE_STATUS_INFO
			+ IBroadcastFileStatusInfo.PROPERTY_ITEMS_AFFECTED;
	/**
	 * The status property name for the previous status
	 */
	public static final String PROPERTY_PREVIOUS_STATUS = PREFIX_PREVIOUS_FILE_STATUS_INFO
			+ IBroadcastFileStatusInfo.PROPERTY_STATUS;
	/**
	 * The dateTimeProcessed property name for the previous status
	 */
	public static final String PROPERTY_PREVIOUS_DATE_TIME_PROCESSED = PREFIX_PREVIOUS_FILE_STATUS_INFO
			+ IBroadcastFileStatusInfo.PROPERTY_DATE_TIME_PROCESSED;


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

	/**
	 * @return The originalBroadcastKey
	 */
	IBroadcastKey getOriginalBroadcastKey();

	/**
	 * @param originalBroadcastKey
	 *            The originalBroadcastKey to set
	 */
	void setOriginalBroadcastKey(IBroadcastKey originalBroadcastKey);

	/**
	 * @return The downloadFilename
	 */
	String getDownloadFilename();

	/**
	 * @param downloadFilename
	 *            The downloadFilename to set
	 */
	void setDownloadFilename(String downloadFilename);

	/**
	 * @return The fileStatusInfo
	 */
	IBroadcastFileStatusInfo getFileStatusInfo();

	/**
	 * @param fileStatusInfo
	 *            The fileStatusInfo to set
	 */
	void setFileStatusInfo(IBroadcastFileStatusInfo fileStatusInfo);

	/**
		 * @return The previousFileStatusInfo
		 */
		IBroadcastFileStatusInfo getPreviousFileStatusInfo();
	
		/**
		 * @param previousFileStatusInfo
		 *            The previousFileStatusInfo to set
		 */
		void setPreviousFileStatusInfo(
				IBroadcastFileStatusInfo previousFileStatusInfo);
	
	

}
