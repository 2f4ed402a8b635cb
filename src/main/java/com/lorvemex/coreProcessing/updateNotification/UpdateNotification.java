/*
 * Holds one update notification as a JAXB-bound keyed entity. It carries the update ID, which
 * serves as the key, along with descriptive fields, delivery details (targets, filename, download
 * URL, checksum) and the message sequencing and source fields. Setters declare their length rules
 * through annotations built from the MAX_ constants, and their bodies only store the value. Most
 * string getters turn null into "", and the numeric getters turn null into 0. getKey and
 * setKeyProperties read and write the same updateId field. Subclasses override the entity name,
 * QName and data type methods to report their own identity.
 */
package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimePeriod;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * An update notification
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateNotification", namespace = "http://www.lorvemex.com/core", propOrder = { "updateId", "updateName", "updateType", "updateDateTime",
		"itemCount", "filename", "downloadUrl", "applicationWindows", "sequenceNumber", "sourceApplication", "sendAcknowledgment", "source", "topic", "targets",
		"manuallyActivated", "interactive", "checksum", "checksumAlgorithm" })
@XmlRootElement(name = UpdateNotification.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class UpdateNotification implements IUpdateNotification {

	/** The serial version ID */
	private static final long serialVersionUID = 1L;

	/** Entity name and QName */
	public static final String ENTITY_NAME = "updateNotification";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/** The entity data type */ 
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.UpdateNotification";
	// The data type pairs the type name with the interface name IUpdateNotification, not with this
	// implementation class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IUpdateNotification.class.getName());

	/** The maximum size of the update ID */
	public static final int MAX_UPDATE_ID_LENGTH = 44;

	/** The maximum size of the update name */
	public static final int MAX_UPDATE_NAME_LENGTH = 50;

	/** The maximum size of the update type */
	public static final int MAX_UPDATE_TYPE_LENGTH = 10;

	/** The maximum size of the filename/URL */
	public static final int MAX_FILENAME_URL_LENGTH = 50;

	/** The maximum size of the download URL */
	public static final int MAX_DOWNLOAD_URL_LENGTH = 100;

	/** The maximum size of the source ID */
	public static final int MAX_SOURCE_ID_LENGTH = 50;
	
	/** The maximum size of the source application */
	public static final int MAX_SOURCE_APPLICATION_LENGTH = 50;

	/** The maximum size of the topic */
	public static final int MAX_TOPIC_LENGTH = 50;
	
	/** The update ID */
	private String updateId = null;

	/** The update name */
	private String updateName = null;

	/** The update type */
	private String updateType = null;

	/** The update date/time */
	private Date updateDateTime = null;
	
	/** The send acknowledgment flag */
	private boolean sendAcknowledgment = true;
	
	/** The number of items in the update */
	private Integer itemCount = null;

	/** The targets */
	private List<String> targets = new ArrayList<String>();
	
	/** The filename */
	private String filename = null;
	
	/** The download URL */
	private String downloadUrl = null;
	
	/** The application windows */
	@XmlElement(name = "applicationWindows")
	@XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
	private List<ITimePeriod> applicationWindows = new ArrayList<ITimePeriod>();

	/** Message sequence number */
	private Long sequenceNumber = null;

	/** Source ID */
	@XmlElement(required = true)
	private String source = "";
	
	/** Source Application */
	private String sourceApplication = null;

	/** Topic */
	private String topic = null;
	
	/** Manually activated flag */ 
	private boolean manuallyActivated = false;
	
	/** Interactive flag */
	private boolean interactive = false;
	
	/** The checksum */
	private String checksum = null;
	
	/** The checksum algorithm */
	private String checksumAlgorithm = null;

	/** Entity ID */
	@XmlTransient
	private String id = null;

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	@Required
	@Key
	@ValidateString(maxLength = MAX_UPDATE_ID_LENGTH, minLength = 1)
	public void setUpdateId(String updateId) throws PropertyValidationException {
		// The body only stores the value. The limits of 1 to 44 characters, and the required and
		// key markings, exist only in the annotations above.
		this.updateId = updateId;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public String getUpdateId() {
		// An unset ID reads as "", so this getter cannot tell an unset ID apart from an empty one.
		return (updateId == null) ? "" : updateId;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	@ValidateString(maxLength = MAX_UPDATE_NAME_LENGTH, minLength = 1)
	public void setUpdateName(String updateName) throws PropertyValidationException {
		this.updateName = updateName;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public String getUpdateName() {
		return (updateName == null) ? "" : updateName;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	@ValidateString(maxLength = MAX_UPDATE_TYPE_LENGTH, minLength = 1)
	public void setUpdateType(String updateType) throws PropertyValidationException {
		this.updateType = updateType;
	}
	
	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public String getUpdateType() {
		return (updateType == null) ? "" : updateType;
	}
	
	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public void setUpdateDateTime(Date updateDateTime) throws PropertyValidationException {
		this.updateDateTime = updateDateTime;
	}
	
	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public Date getUpdateDateTime() {
		// Unlike the string getters, an unset date is returned as null.
		return updateDateTime;
	}
	
	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public boolean getSendAcknowledgement() {
		// This flag starts as true, so a notification asks for acknowledgement unless the flag is
		// set to false.
		return sendAcknowledgment;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void setSendAcknowledgement(boolean sendAcknowledgment) throws PropertyValidationException {
		this.sendAcknowledgment = sendAcknowledgment;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void setItemCount(int itemCount) throws PropertyValidationException {
		// The int is boxed into the Integer field. If the count is never set, getItemCount returns
		// 0. After setItemCount(5), it returns 5.
		this.itemCount = itemCount;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public int getItemCount() {
		return (itemCount == null) ? 0 : itemCount;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Required
	public void setTargets(List<String> targets) throws PropertyValidationException {
		// The list is stored by reference, and getTargets hands back that same list, so any edits
		// made through either one are shared.
		this.targets = targets;		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<String> getTargets() {
		return targets;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	@ValidateString(maxLength = MAX_FILENAME_URL_LENGTH, minLength = 1)
	public void setFilename(String filename) throws PropertyValidationException {
		this.filename = filename;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public String getFilename() {
		return (filename == null) ? "" : filename;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	@ValidateString(maxLength = MAX_DOWNLOAD_URL_LENGTH, minLength = 1)
	public void setDownloadUrl(String downloadUrl) throws PropertyValidationException {
		this.downloadUrl = downloadUrl;
	}

	/** 
	 * {@inheritDoc} 
	 */
	@Override
	public String getDownloadUrl() {
		return (downloadUrl == null) ? "" : downloadUrl;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setApplicationWindows(List<ITimePeriod> applicationWindows) throws PropertyValidationException {
		// On the XML side this list is bound under the element applicationWindows through
		// WrappedArrayListAdapter. Here it is stored by reference.
		this.applicationWindows = applicationWindows;		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ITimePeriod> getApplicationWindows() {
		return applicationWindows;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean getManuallyActivated() {
		return manuallyActivated;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setManuallyActivated(boolean manuallyActivated) throws PropertyValidationException {
		this.manuallyActivated = manuallyActivated;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean getInteractive() {
		return interactive;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setInteractive(boolean interactive) throws PropertyValidationException {
		this.interactive = interactive;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getChecksum() {
		// The checksum and its algorithm have no length annotations and no null-to-empty mapping,
		// so an unset value reads as null.
		return checksum;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setChecksum(String checksum) throws PropertyValidationException {
		this.checksum = checksum;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getChecksumAlgorithm() {
		return checksumAlgorithm;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setChecksumAlgorithm(String checksumAlgorithm)	throws PropertyValidationException {
		this.checksumAlgorithm = checksumAlgorithm;
	}	

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Required
	@ValidateString(maxLength = MAX_SOURCE_ID_LENGTH, minLength = 1)
	public void setSource(String source) throws PropertyValidationException {
		// The source element is required in the XML binding, and the field starts as "", so it is
		// null only if a caller sets it to null.
		this.source = source;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSource() {
		return source;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setSequenceNumber(long sequenceNumber) throws PropertyValidationException {
		this.sequenceNumber = sequenceNumber;
	}

	/**
	 * {@inheritDoc}
	 */
	public long getSequenceNumber() {
		// Null becomes 0L. A number that was never set reads as 0. After setSequenceNumber(7), it
		// reads as 7.
		return (sequenceNumber == null) ? 0L : sequenceNumber;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@ValidateString(maxLength = MAX_SOURCE_APPLICATION_LENGTH)
	public void setSourceApplication(String sourceApplication) throws PropertyValidationException {
		// Source application and topic declare only a maximum of 50 characters with no minimum,
		// unlike source, which also needs at least one character.
		this.sourceApplication = sourceApplication;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSourceApplication() {
		return (sourceApplication == null) ? "" : sourceApplication;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	@ValidateString(maxLength = MAX_TOPIC_LENGTH)
	public void setTopic(String topic) throws PropertyValidationException {
		this.topic = topic;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTopic() {
		return (topic == null) ? "" : topic;
	}

	/**
	 * Returns the entity key
	 */
	@Override
	public IUpdateNotificationKey getKey() {
		// A new key is built on each call from the raw field. If updateId was never set, the key
		// holds null, while getUpdateId returns "".
		return new UpdateNotificationKey(updateId);
	}

	/**
	 * Sets the entity key properties
	 */
	@Override
	public void setKeyProperties(IUpdateNotificationKey key) {
		// This copies only the update ID, and it writes the field directly instead of going
		// through the annotated setUpdateId.
		updateId = key.getUpdateId();
	}

	/**
	 * Returns the entity ID
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * Sets the entity ID
	 */
	public void setId(String id) {
		// The id field is marked XmlTransient, so it is neither written to nor read from XML.
		this.id = id;
	}

	/**
	 * Returns the base entity name
	 */
	public String getBaseEntityName() {
		// The name, data type and QName getters here are overridden by DataUpdateNotification and
		// again by XMLDataUpdateNotification.
		return ENTITY_NAME;
	}

	/**
	 * Returns the entity data type
	 */
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	/**
	 * Returns the entity QName
	 */
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
