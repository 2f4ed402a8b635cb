/*
 * Three-part key for a transaction recovery record, made of transaction id, recovery id and device
 * id and mapped for JAXB as XML attributes. The setters flag the key dirty through the base class,
 * while the constructors do not. The getters turn null into an empty string, and getComponents
 * hands the raw values with their property names to the base class.
 */
package com.lorvemex.coreProcessing.transactionRecoveryData;

import com.lorvemex.core.entities.BaseEntityComplexKey;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransactionRecoveryDataKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "transactionRecoveryDataKey", namespace = "http://www.lorvemex.com/core")
public class TransactionRecoveryDataKey extends BaseEntityComplexKey implements ITransactionRecoveryDataKey {

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "transactionRecoveryDataKey"; //$NON-NLS-1$
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
            "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.TransactionRecoveryDataKey";

    @XmlAttribute
    private String transactionId = null;

    @XmlAttribute
    private String transactionRecoveryId = null;

    @XmlAttribute
    private String deviceId = null;

   /**
    * No-argument constructor for JAXB, leaving all three parts null.
    */
   public TransactionRecoveryDataKey() {
   }
    
    /**
     * @param transactionId
     * @param transactionRecoveryId
     * @param deviceId
     */
    public TransactionRecoveryDataKey(String transactionId, String transactionRecoveryId, String deviceId) {
        // Sets the fields directly, so a freshly built key is not marked dirty.
        super();
        this.transactionId = transactionId;
        this.transactionRecoveryId = transactionRecoveryId;
        this.deviceId = deviceId;
    }

    /**
     * Names the entity this key identifies, unlike getEntityQName, which names the key itself.
     */
    public QName getKeyedEntityQName() {
        return TransactionRecoveryData.ENTITY_QNAME;
    }

    /**
     * @param transactionId the transactionId to set
     */
    @Override
    @Required
    @Key
    @ValidateString(maxLength = 100, minLength = 1)
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
        // Records the change through the base class after the field is set.
        markDirty();
    }

    /**
     * @return the transactionId
     */
    @Override
    public String getTransactionId() {
        return transactionId == null ? "" : transactionId;
    }

    /**
     * @param transactionRecoveryId the transactionRecoveryId to set
     */
    @Override
    @Required
    @Key
    @ValidateString(maxLength = 44, minLength = 1)
    public void setTransactionRecoveryId(String transactionRecoveryId) {
        this.transactionRecoveryId = transactionRecoveryId;
        markDirty();
    }

    /**
     * @return the transactionRecoveryId
     */
    @Override
    public String getTransactionRecoveryId() {
        return transactionRecoveryId == null ? "" : transactionRecoveryId;
    }

    /**
     * @param deviceId the deviceId to set
     */
    @Override
    @Required
    @Key
    @ValidateString(maxLength = 40, minLength = 1)
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        markDirty();
    }

    
    @Override
    public String getDeviceId() {
        // As with the other getters, null becomes an empty string.
        return deviceId == null ? "" : deviceId;
    }

    @Override
    public String[][] getComponents() {
        // Pairs each property name with its raw field, in the order transaction id, recovery id,
        // device id; unset parts appear as null, not as the empty string the getters return.
        return new String[][] { { TransactionRecoveryData.PROPERTY_TRANSACTION_ID, transactionId },
            { TransactionRecoveryData.PROPERTY_RECOVERY_ID, transactionRecoveryId },
            { TransactionRecoveryData.PROPERTY_DEVICE_ID, deviceId }};
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
    

}
