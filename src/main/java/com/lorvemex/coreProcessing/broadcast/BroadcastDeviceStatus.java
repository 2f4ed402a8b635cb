package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Status of one broadcast on one device, keyed by broadcastId and deviceId. JAXB reads the fields
 * and writes them in propOrder order.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="BroadcastDeviceStatus",
		namespace="http://www.lorvemex.com/core",
		propOrder={
				"broadcastId",
				"dateTimeProcessed",
				"deviceId",
				"lastUpdated",
				"itemsAffected",
				"itemsAccepted",
				"itemsRejected",
				"itemsDeleted",
				"itemsSkipped",
				"status"
		})
@XmlRootElement(name="broadcastDeviceStatus",
                namespace="http://www.lorvemex.com/core")
public class BroadcastDeviceStatus implements IBroadcastDeviceStatus {
    
    private static final Logger logger = Logger.getLogger(BroadcastDeviceStatus.class);
    
    private static final long serialVersionUID = 1L;

    /**
     * The name of the entity.
     */
    public static final String ENTITY_NAME = "broadcastDeviceStatus";
    
    /**
     * The qualified name of the entity
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    /**
     * The name of this entity's Application Process Data Type
     */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.BroadcastDeviceStatus";
    /**
     * The Application Process Data Type of this entity.
     */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, 
                                                                                                      IBroadcastDeviceStatus.class.getName());
    
    /**
     * The maximum length of the broadcastId
     */
    public static final int MAX_BROADCAST_ID_LENGTH = 44;
    
    /**
     * The maximum length of the deviceId.
     */
    public static final int MAX_DEVICE_ID_LENGTH = 40;
    
    // Counts and status are Integer, so they stay null until set. Their getters report null as 0,
    // so callers cannot tell an unset count from zero.
    private Date lastUpdated;
    private String broadcastId;
    private String deviceId;
    private Integer status;
    private Integer itemsAffected;
    private Integer itemsAccepted;
    private Integer itemsRejected;
    private Integer itemsDeleted;
    private Integer itemsSkipped;
    private Date dateTimeProcessed;
    
    // Internal identifier, not written to XML.
    @XmlTransient
    private String id;
    
    /**
     * Sets the last updated date
     * @param lastUpdated the last updated date to be set.
     */
    @Override
    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }
    
    /**
     * Returns the last updated date.
     * @return the last updated date.
     */
    @Override
    public Date getLastUpdated() {
        return this.lastUpdated;
    }
    
    /**
     * Sets the broadcast ID.
     * 
     * @param broadcastId the broadcast ID.
     */
    @Override
    @Required
    @Key 
    @ValidateString(maxLength=MAX_BROADCAST_ID_LENGTH, minLength=1)
    public void setBroadcastId(String broadcastId) {
        // Annotated as a required key part of 1 to MAX_BROADCAST_ID_LENGTH (44) characters. The
        // setter itself only assigns.
        this.broadcastId = broadcastId;
    }
    
    /**
     * Returns the broadcast ID
     * 
     * @return the broadcast ID
     */
    @Override
    public String getBroadcastId() {
        // Returns "" when unset, so callers never get null from this getter.
        return (this.broadcastId == null ? "" : this.broadcastId);
    }
    
    /**
     * Sets the device ID.
     * @param deviceId the device ID
     */
    @Override
    @Required
    @Key
    @ValidateString(maxLength=MAX_DEVICE_ID_LENGTH, minLength=1)
    public void setDeviceId(String deviceId) {
        // Annotated as a required key part of 1 to MAX_DEVICE_ID_LENGTH (40) characters. The
        // setter itself only assigns.
        this.deviceId = deviceId;
    }
    
    /**
     * Gets the device ID.
     * @return the device ID.
     */
    @Override
    public String getDeviceId() {
        return (this.deviceId == null ? "" : this.deviceId);
    }

    /**
     * Sets the status of the broadcast on this device.
     * 
     * @param status the new status to be set.
     */
    @Override
    @ValidateInteger(maxValue=10, minValue=0)
    public void setStatus(int status) {
        // The annotation declares the range 0 to 10, but this body stores any int.
        this.status = status;
    }

    /**
     * Returns the status 
     * @return the status.
     */
    @Override
    public int getStatus() {
        // An unset status reads as 0, which is inside the declared 0 to 10 range.
        return (this.status == null ? 0 : this.status);
    }

    /**
     * Sets the date/time the device processed the broadcast
     * 
     * @param dateTimeProcessed the date/time the broadcast was processed
     */
    @Override
    public void setDateTimeProcessed(Date dateTimeProcessed) {
        this.dateTimeProcessed = dateTimeProcessed;
    }
    
    /**
     * Gets the date/time the device processed the broadcast
     * 
     * @return the date/time the broadcast was processed
     */
    @Override
    public Date getDateTimeProcessed() {
        return this.dateTimeProcessed;
    }

    /**
     * Sets the number of items affected.
     * @param itemsAffected the number of items affected
     */
    @Override
    public void setItemsAffected(int itemsAffected) {
        // No range is declared for the counts, so negative values are stored as given.
        this.itemsAffected = itemsAffected;
    }

    /**
     * Gets the number of items affected.
     * @return the number of items affected.
     */
    @Override
    public int getItemsAffected() {
        return (this.itemsAffected == null ? 0 : this.itemsAffected);
    }

    /**
     * Sets the number of items accepted 
     * @param itemsAccepted the number of items accepted
     */
    @Override
    public void setItemsAccepted(int itemsAccepted) {
        this.itemsAccepted = itemsAccepted;
    }

    /**
     * Gets the number of items accepted.
     * @return the number of items accepted.
     */
    @Override
    public int getItemsAccepted() {
        return (this.itemsAccepted == null ? 0 : this.itemsAccepted);
    }

    /**
     * Sets the number of items rejected
     * @param itemsRejected the number of items rejected
     */
    @Override
    public void setItemsRejected(int itemsRejected) {
        this.itemsRejected = itemsRejected;
    }

    /**
     * Gets the number of items rejected.
     * @return the number of items rejected.
     */
    @Override
    public int getItemsRejected() {
        return (this.itemsRejected == null ? 0 : this.itemsRejected);
    }

    /**
     * Sets the number of items deleted.
     * @param itemsDeleted the number of items deleted.
     */
    @Override
    public void setItemsDeleted(int itemsDeleted) {
        this.itemsDeleted = itemsDeleted;
    }

    /**
     * Gets the number of items deleted.
     * @return the number of items deleted.
     */
    @Override
    public int getItemsDeleted() {
        return (this.itemsDeleted == null ? 0 : this.itemsDeleted);
    }
    
    /**
     * Sets the number of items skipped (or not processed).
     * @param itemsSkipped the number of items skipped
     */
    @Override
    public void setItemsSkipped(int itemsSkipped) {
        this.itemsSkipped = itemsSkipped;
    }

    /**
     * Gets the number of items skipped (or not processed).
     * @return the number of items skipped.
     */
    @Override
    public int getItemsSkipped() {
        return (this.itemsSkipped == null ? 0 : this.itemsSkipped);
    }
    
    /**
     * Returns the broadcast device status Key object associated with this object.
     *
     * @return The broadcast device status Key object associated with this object.
     */
    @Override
    public IBroadcastDeviceStatusKey getKey() {
        // Reads the fields, not the getters, so an unset ID reaches the key as null rather than
        // "".
        return new BroadcastDeviceStatusKey(this.broadcastId, this.deviceId);
    }
    
    /**
     * Sets the properties that make up the key for this object.
     *
     * @param   key     The properties that are to be used to make up the key for this
     *                  object from the supplied key.
     */
    @Override
    public void setKeyProperties(IBroadcastDeviceStatusKey key) {
        // The key must be non-null. Fields are assigned directly rather than through the annotated
        // setters.
        this.broadcastId = key.getBroadcastId();
        this.deviceId = key.getDeviceId();
    }
    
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
