/*
 * Composite key naming one device-file status record: a device-status key plus a reference
 * filename. getComponents flattens it into name/value string pairs, with the device-status rows
 * passed first and the referenceFilename row passed second. getKeyedEntityQName links the key to
 * the BroadcastDeviceFileStatus entity, while getEntityQName names the key type itself.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.BaseEntityComplexKey;
import com.lorvemex.core.utilities.StringUtils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="BroadcastDeviceFileStatusKey",
		namespace="http://www.lorvemex.com/core")
@XmlRootElement(name="broadcastDeviceFileStatusKey",
                namespace="http://www.lorvemex.com/core")
public class BroadcastDeviceFileStatusKey extends BaseEntityComplexKey implements IBroadcastDeviceFileStatusKey {
	
	private static final long serialVersionUID = 1L;

	/**
     * The name of the entity
     */
    public static final String ENTITY_NAME = "broadcastDeviceFileStatusKey";

    /**
     * The qualified name of the entity.
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", 
                                                       ENTITY_NAME, 
                                                       "core");
    
    /**
     * Defaults to an empty key, so a key built with the no-arg constructor still has a
     * device-status part.
     */
    @XmlElement(type=BroadcastDeviceStatusKey.class)
    private IBroadcastDeviceStatusKey broadcastDeviceStatusKey = new BroadcastDeviceStatusKey();
    private String referenceFilename;
    
    /**
     * <p>The constructor.</p>
     */
    public BroadcastDeviceFileStatusKey() {
        // The no-arg constructor lets JAXB create instances; fields keep their initialisers, so
        // the filename starts null.
        ;
    }
    
    /**
     * <p>A constructor which allows the {@link BroadcastDeviceStatusKey} and {@link String} filename
     * to be specified.</p>
     * 
     * @param broadcastDeviceStatusKey the broadcastDeviceStatus key
     * @param filename the filename
     */
    public BroadcastDeviceFileStatusKey(IBroadcastDeviceStatusKey broadcastDeviceStatusKey,
                                              String filename) {
        // Stores the passed device-status key object itself, so later changes to that object show
        // through this key.
        setBroadcastDeviceStatusKey(broadcastDeviceStatusKey);
        setReferenceFilename(filename);
    }

    @Override
    public IBroadcastDeviceStatusKey getBroadcastDeviceStatusKey() {
        return broadcastDeviceStatusKey;
    }

    @Override
    public void setBroadcastDeviceStatusKey(IBroadcastDeviceStatusKey broadcastDeviceStatusKey) {
        this.broadcastDeviceStatusKey = broadcastDeviceStatusKey;
    }

    @Override
    public String getReferenceFilename() {
        return referenceFilename;
    }

    @Override
    public void setReferenceFilename(String referenceFilename) {
        this.referenceFilename = referenceFilename;
    }
    
    @Override
    public String[][] getComponents() {
        String[][] broadcastDeviceStatusKeyComponents;
        // A null device-status key adds no rows instead of failing.
        if (this.broadcastDeviceStatusKey != null) {
            broadcastDeviceStatusKeyComponents = this.broadcastDeviceStatusKey.getComponents();
        } else {
            broadcastDeviceStatusKeyComponents = new String[0][];
        }
        String[][] keyComponents = {
                { "referenceFilename", this.referenceFilename }
        };
        // Accumulation starts from an empty array and only grows when the device-status key
        // contributes rows.
        String[][] components = new String[0][0];
        if (broadcastDeviceStatusKeyComponents.length > 0) {
            components = StringUtils.concatenateStringArrays(components,
                                                             broadcastDeviceStatusKeyComponents);
        }
        // Example: a null device-status key leaves components empty, so the method returns just
        // the one referenceFilename row, whose value may be null.
        if (components.length > 0) {
            return StringUtils.concatenateStringArrays(components,
                                                       keyComponents);
        } else {
            return keyComponents;
        }
    }    
    
    /**
     * Names the entity this key identifies, which differs from this key's own QName below.
     */
    public QName getKeyedEntityQName() {
        return BroadcastDeviceFileStatus.ENTITY_QNAME;
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }
}
