/*
 * JAXB-mapped implementation of a transaction recovery record. Its getters supply defaults for
 * unset fields: an empty string for the three key parts and the type, and PENDING for the status.
 * getKey and setKeyProperties move the three key parts between this record and a
 * TransactionRecoveryDataKey. Validation annotations on the setters mark the key parts as required
 * and bound the length of every string.
 */
package com.lorvemex.coreProcessing.transactionRecoveryData;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Uses field access with a fixed element order; id is marked XmlTransient and so stays out of the
 * XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecoveryData", namespace = "http://www.lorvemex.com/core", propOrder = {
    "transactionId","transactionRecoveryId","deviceId","transactionType","transactionStatus","lastUpdated"
})
@XmlRootElement(name = "transactionRecoveryData", namespace = "http://www.lorvemex.com/core")
public class TransactionRecoveryData implements ITransactionRecoveryData {
    private final static Logger logger = Logger.getLogger(TransactionRecoveryData.class);
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "transactionRecoveryData"; //$NON-NLS-1$
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.TransactionRecoveryData";
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, ITransactionRecoveryData.class.getName());

    // Upper bounds used by the ValidateString annotations on the setters below;
    // TransactionRecoveryDataKey repeats 44 and 40 as literals.
    public static final int MAX_TRANSACTION_TYPE_LENGTH = 40;
    public static final int MAX_TRANSACTION_STATUS_LENGTH = 20;
    public static final int MAX_RECOVERY_ID_LENGTH = 44;
    public static final int MAX_DEVICE_ID_LENGTH = 40;
    // Same text as the default status returned by getTransactionStatus.
    public static final String PENDING_STATUS = "PENDING";
    
    private String transactionId = null;
    private String transactionType = null;
    private String transactionStatus = null;
    private String transactionRecoveryId = null;
    private String deviceId = null;
    private Date lastUpdated = null;

    @XmlTransient
    private String id = null;
    
    @Override
    @Required
    @Key
    @ValidateString(maxLength = 100, minLength = 1)
    public void setTransactionId(String id) {
        this.transactionId = id;
    }

    @Override
    public String getTransactionId() {
        // A null field reads back as an empty string, so callers cannot tell unset from empty
        // through this getter.
        return this.transactionId==null? "" : this.transactionId;
    }

    @Override
    @ValidateString(maxLength = MAX_TRANSACTION_TYPE_LENGTH)
    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    @Override
    public String getTransactionType() {
        return this.transactionType==null? "" : this.transactionType;
    }

    @Override
    @ValidateString(maxLength = MAX_TRANSACTION_STATUS_LENGTH)
    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    @Override
    public String getTransactionStatus() {
        // An unset status reads as PENDING, not as empty like the other strings.
        return this.transactionStatus==null? "PENDING" : this.transactionStatus;
    }

    @Override
    @Required
    @Key
    @ValidateString(maxLength = MAX_RECOVERY_ID_LENGTH, minLength = 1)
    public void setTransactionRecoveryId(String id) {
        this.transactionRecoveryId = id;
    }

    @Override
    public String getTransactionRecoveryId() {
        return this.transactionRecoveryId==null? "" : this.transactionRecoveryId;
    }

    @Override
    @Required
    @Key
    @ValidateString(maxLength = MAX_DEVICE_ID_LENGTH, minLength = 1)
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String getDeviceId() {
        return this.deviceId==null? "" : this.deviceId;
    }

    @Override
    public void setLastUpdated(Date date) {
        this.lastUpdated = date;
        
    }

    @Override
    public Date getLastUpdated() {
        // There is no default here, so this returns null when the date was never set.
        return this.lastUpdated;
    }

    @Override
    public ITransactionRecoveryDataKey getKey() {
        // The key is built from the raw fields, so an unset part is null here even though its
        // getter would give an empty string; a new key is made on each call.
        ITransactionRecoveryDataKey key = new TransactionRecoveryDataKey(transactionId, transactionRecoveryId, deviceId);
        return key;
    }

    @Override
    public void setKeyProperties(ITransactionRecoveryDataKey paramKey) {
        // Parts are copied through the key's getters, so a null part in the key arrives here as an
        // empty string.
        this.transactionId = paramKey.getTransactionId();
        this.transactionRecoveryId = paramKey.getTransactionRecoveryId();
        this.deviceId = paramKey.getDeviceId();

    }

    // id is separate from the three-part key and is not serialized to XML.
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}
