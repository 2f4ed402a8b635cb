/*
 * A timestamped JAXB entity that records one broadcast job. It holds the job's key, the users who
 * created and authorised it, its details, sequence number and count of affected items, the
 * per-topic and per-entity update notifications, the job status and the cancellation fields.
 * Annotations on the setters mark which fields are required, which one is the key and what length
 * each string may have; the setters themselves only assign. Most fields start null, and their
 * getters substitute "", 0 or false. The key is built from broadcastId alone, and the id field is
 * kept out of the XML.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.SimpleMapAdapter;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreProcessing.PackageInfo;
import com.lorvemex.coreProcessing.updateNotification.IDataUpdateNotification;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Broadcast", 
	namespace = PackageInfo.NSURI_CORE_PROCESSING, 
	propOrder = {
		"authorisingUserId",
		"itemsAffected",
		"updateSequenceNumber",
		"broadcastDetails",
		"broadcastId",
		"predefinedBroadcastId",
		"dateTimeBroadcast",
		"lastUpdated",
		"userId",
		"updateMap",
		"fileListUpdateMap",
		"status",
		"cancelRequested",
		"cancelRequestedByUserId",
		"cancelRequestedReason",
		"cancelRequestedAt",
	})
@XmlRootElement(name = "broadcast", namespace = PackageInfo.NSURI_CORE_PROCESSING)
public class Broadcast implements IBroadcast, ITimestampedEntity {

	/* Static Declarations */

	private static final Logger logger = Logger.getLogger(Broadcast.class);
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "broadcast";
	public static final QName ENTITY_QNAME = new QName(PackageInfo.NSURI_CORE_PROCESSING, ENTITY_NAME, PackageInfo.PREFIX_CORE_PROCESSING);
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.Broadcast";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IBroadcast.class.getName());

	// These lengths feed the @ValidateString annotations on the setters, where each string must be
	// from 1 up to the given number of characters.
	public static final int MAX_USER_ID_LENGTH = 20;
	public static final int MAX_BROADCAST_ID_LENGTH = 44;
	public static final int MAX_AUTHORISING_USER_ID_LENGTH = 20;
	public static final int MAX_CANCEL_REQUESTED_REASON_LENGTH = 100;
	
	/* Member Variables */

	private Date lastUpdated = null;
	private String broadcastId = null;
	private String predefinedBroadcastId = null;
	private String userId = null;
	private String authorisingUserId = null;
	private Date dateTimeBroadcast = null;
	// The element name picks the concrete class on unmarshal: "dataBroadcastDetails" gives a
	// DataBroadcastDetails and "broadcastDetails" gives a BroadcastDetails. On marshal, the
	// runtime class picks the name.
	@XmlElements({
		@XmlElement(name = "broadcastDetails", type = BroadcastDetails.class), 
		@XmlElement(name = "dataBroadcastDetails", type = DataBroadcastDetails.class),
	})
	private IBroadcastDetails broadcastDetails = new BroadcastDetails();
	// The number fields are boxed so an unset value stays null and is left out of the XML; the
	// getters turn null into 0.
	private Long updateSequenceNumber = null;
	private Integer itemsAffected = null;
	@XmlTransient
	private String id = null;
	// JAXB cannot bind a Map directly, so the adapters convert these maps to and from an XML form.
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<ITopic, IDataUpdateNotification> updateMap = null;
	@XmlJavaTypeAdapter(BroadcastFileListNotificationAdapter.class)
	private Map<IEntity, List<IDataUpdateNotification>> fileListUpdateMap = null;
	private BroadcastJobStatus status = null;
	private Boolean cancelRequested = null;
	private String cancelRequestedByUserId = null;
	private String cancelRequestedReason = null;
	private Date cancelRequestedAt = null;
	
	
	
	@Override
	public void setLastUpdated(Date lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	@Override
	public Date getLastUpdated() {
		return this.lastUpdated;
	}
	
	@Override
	@Required
	@Key
	@ValidateString(maxLength = MAX_BROADCAST_ID_LENGTH, minLength = 1)
	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	@Override
	public String getBroadcastId() {
		return this.broadcastId;
	}
	
	// Limited to 1 to 20 characters through MAX_USER_ID_LENGTH.
	@Override
	@ValidateString(maxLength = MAX_USER_ID_LENGTH, minLength = 1)
	public void setPredefinedBroadcastId(String predefinedBroadcastId) throws PropertyValidationException {
		this.predefinedBroadcastId = predefinedBroadcastId;
	}

	@Override
	public String getPredefinedBroadcastId() {
		// Unset IDs come back as "", which is also how an empty value reads to callers.
		return this.predefinedBroadcastId == null ? "" : this.predefinedBroadcastId;
	}
	
	@Override
	@ValidateString(maxLength = MAX_USER_ID_LENGTH, minLength = 1)
	public void setUserId(String userId) throws PropertyValidationException {
		this.userId = userId;
	}

	@Override
	public String getUserId() {
		return this.userId == null ? "" : this.userId;
	}

	@Override
	@ValidateString(maxLength = MAX_AUTHORISING_USER_ID_LENGTH, minLength = 1)
	public void setAuthorisingUserId(String authorisingUserId) throws PropertyValidationException {
		this.authorisingUserId = authorisingUserId;
	}

	@Override
	public String getAuthorisingUserId() {
		return this.authorisingUserId == null ? "" : this.authorisingUserId;
	}

	@Override
	public void setDateTimeBroadcast(Date dateTimeBroadcast) throws PropertyValidationException {
		this.dateTimeBroadcast = dateTimeBroadcast;
	}

	@Override
	public Date getDateTimeBroadcast() {
		return this.dateTimeBroadcast;
	}

	// Marked @Required, yet the field starts as an empty BroadcastDetails, so a new broadcast
	// already holds a value before this setter is called.
	@Override
	@Required
	public void setBroadcastDetails(IBroadcastDetails broadcastDetails) throws PropertyValidationException {
		this.broadcastDetails = broadcastDetails;
	}

	@Override
	public IBroadcastDetails getBroadcastDetails() {
		return this.broadcastDetails;
	}

	@Override
	public void setUpdateSequenceNumber(long updateSequenceNumber) throws PropertyValidationException {
		// The primitive argument is autoboxed, so once set the field is never null again and the
		// getter returns the stored value.
		this.updateSequenceNumber = updateSequenceNumber;
	}

	@Override
	public long getUpdateSequenceNumber() {
		return this.updateSequenceNumber == null ? 0l : this.updateSequenceNumber;
	}

	@Override
	@Required
	public void setItemsAffected(int itemsAffected) throws PropertyValidationException {
		this.itemsAffected = itemsAffected;
	}

	@Override
	public int getItemsAffected() {
		// Returns 0 when the count was never set, which callers cannot tell apart from an explicit
		// 0.
		return this.itemsAffected == null ? 0 : this.itemsAffected;
	}

	@Override
	public void setUpdateMap(Map<ITopic, IDataUpdateNotification> updateMap) throws PropertyValidationException {
		this.updateMap = updateMap;
	}

	@Override
	public Map<ITopic, IDataUpdateNotification> getUpdateMap() {
		return this.updateMap;
	}

	@Override
	public void setFileListUpdateMap(Map<IEntity, List<IDataUpdateNotification>> fileListUpdateMap) {
		this.fileListUpdateMap = fileListUpdateMap;
	}

	@Override
	public Map<IEntity, List<IDataUpdateNotification>> getFileListUpdateMap() {
		return this.fileListUpdateMap;
	}

	@Override
	@Required
	public void setStatus(BroadcastJobStatus status) throws PropertyValidationException {
		this.status = status;
	}

	@Override
	public BroadcastJobStatus getStatus() {
		return this.status;
	}
	
	@Override
	public boolean getCancelRequested() {
		// A missing cancelRequested element leaves the field null, which is read as no
		// cancellation requested.
		if (this.cancelRequested == null) {
			return false;
		}
		return this.cancelRequested;
	}

	@Override
	public void setCancelRequested(boolean cancelRequested) {
		this.cancelRequested = cancelRequested;
	}
	

	@Override
	public String getCancelRequestedByUserId() {
		return this.cancelRequestedByUserId == null ? "" : this.cancelRequestedByUserId;
	}

	@ValidateString(maxLength = MAX_USER_ID_LENGTH, minLength = 1)
	@Override
	public void setCancelRequestedByUserId(String cancelRequestedByUserId) {
		this.cancelRequestedByUserId = cancelRequestedByUserId;
	}
	

	@Override
	public String getCancelRequestedReason() {
		return this.cancelRequestedReason == null ? "" : this.cancelRequestedReason;
	}

	@ValidateString(maxLength = MAX_CANCEL_REQUESTED_REASON_LENGTH, minLength = 1)
	@Override
	public void setCancelRequestedReason(String cancelRequestedReason) throws PropertyValidationException {
		this.cancelRequestedReason = cancelRequestedReason;
	}

	@Override
	public Date getCancelRequestedAt() {
		return cancelRequestedAt;
	}

	@Override
	public void setCancelRequestedAt(Date cancelRequestedAt) {
		this.cancelRequestedAt = cancelRequestedAt;
	}
	
	@Override
	public IBroadcastKey getKey() {
		// Builds a new key on each call from broadcastId alone; a broadcast with no ID yields a
		// key holding null.
		return new BroadcastKey(this.broadcastId);
	}

	@Override
	public void setKeyProperties(IBroadcastKey key) {
		// Copies only the broadcast ID from the key, leaving every other field alone; the key must
		// not be null.
		this.broadcastId = key.getBroadcastId();
	}

	// id is separate from the broadcast key and is excluded from the XML, so it is lost in a
	// marshal and unmarshal round trip.
	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}
	
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
