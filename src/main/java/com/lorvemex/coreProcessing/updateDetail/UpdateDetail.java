package com.lorvemex.coreProcessing.updateDetail;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.localisation.LocaleStrings;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import java.lang.invoke.MethodHandles;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Class implementation of the UpdateDetail value entity
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateDetail", namespace = "http://www.lorvemex.com/core", propOrder = {
        "updateDetailId", "name", "description", "status", "createdDate", "lastUpdated"})
@XmlRootElement(name = "updateDetail", namespace = "http://www.lorvemex.com/core")
public class UpdateDetail implements IUpdateDetail, ITimestampedEntity {

    private static final Logger logger = Logger.getLogger(MethodHandles.lookup().lookupClass());

    private static final long serialVersionUID = 1L;

    /** The name of this entity */
    public static final String ENTITY_NAME = "updateDetail";

    /** The qualified name of this entity */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); //$NON-NLS-1$

    /** The name of the data type of this entity */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.UpdateDetail";

    /** The object describing the data type of this entity */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,
            IUpdateDetail.class.getName());

    // Only these six fields are in propOrder and written to XML. The id field is excluded through
    // XmlTransient.
    private String updateDetailId = null;
    private String name = null;
    // Starts as an empty LocaleStrings, so getDescription() is non-null until setDescription(null)
    // is called.
    private LocaleStrings description = new LocaleStrings();
    // A new detail is ACTIVE unless status is set otherwise.
    private UpdateDetailStatus status = UpdateDetailStatus.ACTIVE;
    private Date createdDate = null;
    private Date lastUpdated = null;

    // Kept out of the XML, so it is also left out of propOrder.
    @XmlTransient
    private String id = null;

    /**
     * Set method for the UpdateDetailId property
     * 
     * @param updateDetailId The UpdateDetailId
     */
    @Required
    @Key
    public void setUpdateDetailId(String updateDetailId) {
        this.updateDetailId = updateDetailId;
    }


    /**
     * Get method for the UpdateDetailId property
     * 
     * @return String The UpdateDetailId
     */
    public String getUpdateDetailId() {
        // Maps null to "", whereas getKey() passes the raw field, which may be null, into the key.
        return (updateDetailId == null) ? "" : updateDetailId;
    }


    /**
     * Set method for the Name property
     * 
     * @param name The Name
     */
    @Required
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Get method for the Name property
     * 
     * @return String The Name
     */
    public String getName() {
        return (name == null) ? "" : name;
    }


    /**
     * Set method for the Description property
     * 
     * @param description The description
     */
    public void setDescription(LocaleStrings description) {
        this.description = description;
    }


    /**
     * Get method for the Description property
     * 
     * @return LocaleStrings The description
     */
    public LocaleStrings getDescription() {
        return description;
    }


    /**
     * Set method for the status property
     * 
     * @param status The status
     */
    public void setStatus(UpdateDetailStatus status) {
        this.status = status;
    }


    /**
     * Get method for the Status property
     * 
     * @return UpdateDetailStatus The status
     */
    public UpdateDetailStatus getStatus() {
        return status;
    }


    /**
     * Set method for the CreatedDate property
     * 
     * @param createdDate The CreatedDate
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }


    /**
     * Get method for the CreatedDate property
     * 
     * @return Date The CreatedDate
     */
    public Date getCreatedDate() {
        return createdDate;
    }


    /**
     * Set method for the LastUpdated property
     * 
     * @param lastUpdated The LastUpdated
     */
    public void setLastUpdated(Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }


    /**
     * Get method for the LastUpdated property
     * 
     * @return Date The LastUpdated
     */
    public Date getLastUpdated() {
        return lastUpdated;
    }


    /**
     * This method returns the key for the Update Detail
     * 
     * @return IUpdateDetailKey The key
     */
    public IUpdateDetailKey getKey() {
        // Each call builds a new key from the raw field. Changing the returned key does not change
        // this entity.
        return new UpdateDetailKey(this.updateDetailId);
    }


    /**
     * This method sets the key properties for the Update Detail.
     * 
     * @param key The key
     */
    public void setKeyProperties(IUpdateDetailKey key) {
        // Copies only the id, without validation. A null key throws a NullPointerException.
        this.updateDetailId = key.getUpdateDetailId();
    }


    /**
     * This method gets the internal identifier of this entity instance.
     * 
     * @return String The value of the identifier.
     */
    public String getId() {
        return id;
    }


    /**
     * This method sets the internal identifier of this entity instance.
     * 
     * @param id String The value of the identifier.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Get method for the entity qualified name
     * 
     * @return QName The qualified entity name
     */
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}
