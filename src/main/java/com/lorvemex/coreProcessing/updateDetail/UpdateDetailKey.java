package com.lorvemex.coreProcessing.updateDetail;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Class implementation of the Update Detail Key value entity.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateDetailKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "updateDetailKey", namespace = "http://www.lorvemex.com/core")
public class UpdateDetailKey extends BaseEntityKey implements IUpdateDetailKey {

    private static final long serialVersionUID = 1L;

    /** The name of this entity */
    public static final String ENTITY_NAME = "updateDetailKey";

    /** The qualified name of this entity */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); //$NON-NLS-1$

    /** The name of the data type of this entity */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.UpdateDetailKey";

    /** The object describing the data type of this entity */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,
            IUpdateDetailKey.class.getName());

    /**
     * Transient for JAXB, so a marshalled key carries no updateDetailId element.
     */
    @XmlTransient
    private String updateDetailId = null;


    /**
     * Default constructor
     *
     */
    public UpdateDetailKey() {

    }


    /**
     * The qualified entity type to which this key is associated.
     * 
     * @return QName The entity type QName.
     */
    public QName getKeyedEntityQName() {
        return UpdateDetail.ENTITY_QNAME;
    }


    /**
     * Constructor used to set the UpdateDetailId
     * 
     * @param updateDetailId The UpdateDetailId
     */
    public UpdateDetailKey(String updateDetailId) {
        // Assigns the field directly, so unlike setUpdateDetailId it does not call markDirty().
        this.updateDetailId = updateDetailId;
    }


    /**
     * Set method for the UpdateDetailId property
     * 
     * @param updateDetailId The UpdateDetailId
     */
    @Required
    @Key
    public void setUpdateDetailId(String updateDetailId) {
        this.updateDetailId = updateDetailId;
        // Runs after the assignment. setPrimaryId also goes through this setter, so it marks the
        // key dirty as well.
        markDirty();
    }


    /**
     * Get method for the UpdateDetailId property
     * 
     * @return String The UpdateDetailId
     */
    public String getUpdateDetailId() {

        // Returns null when unset, unlike UpdateDetail.getUpdateDetailId(), which returns "".
        return updateDetailId;
    }


    /**
     * This method gets the components of this composite key.
     * 
     * @return String[][] The key component fields.
     */
    public String[][] getComponents() {

        // One {name, value} pair, for example {"updateDetailId", "D1"}. The value is null if never
        // set.
        String[][] components = { { IUpdateDetailKey.PROPERTY_UPDATE_DETAIL_ID, this.updateDetailId } };

        return components;
    }


    /**
     * This method gets the primary id from the key. This is the same as the updateDetailId.
     * 
     * @return String The primary Id value of the key.
     */
    protected String getPrimaryId() {

        return this.getUpdateDetailId();
    }


    /**
     * This method sets the primary id of the key. This is the same as the UpdateDetailId.
     * 
     * @param primaryId The primary Id value.
     */
    protected void setPrimaryId(String primaryId) {

        // Delegates to the setter so that the primary id and updateDetailId stay a single value
        // and the key is marked dirty.
        this.setUpdateDetailId(primaryId);
    }


    /**
     * Get method for the entity qualified name
     * @return QName The qualified entity name
     */
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}
