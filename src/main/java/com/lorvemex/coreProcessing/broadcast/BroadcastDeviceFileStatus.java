/*
 * Holds one device's status record for one broadcast file, identified by a device-status key plus
 * a reference filename, and mapped to and from XML through JAXB field access. The identity pair is
 * exposed as a separate key object: getKey builds one from the two fields and setKeyProperties
 * copies one back in. Alongside it sit the original broadcast key, the download filename, a
 * current and a previous file-status info, and bookkeeping fields (lastUpdated, id). equals and
 * hashCode both use the same six content fields and leave out lastUpdated and id.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * With FIELD access JAXB reads and writes the fields directly, so setters are bypassed during
 * unmarshalling; propOrder lists every mapped field, and id is left out because it is transient.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="BroadcastDeviceFileStatus",
		namespace="http://www.lorvemex.com/core",
		propOrder={
				"broadcastDeviceStatusKey",
				"referenceFilename",
				"originalBroadcastKey",
				"downloadFilename",
				"fileStatusInfo",
				"previousFileStatusInfo",
				"lastUpdated"
		})
@XmlRootElement(name="broadcastDeviceFileStatus",
                namespace="http://www.lorvemex.com/core")
public class BroadcastDeviceFileStatus implements IBroadcastDeviceFileStatus {
    
    private static final long serialVersionUID = 1L;

    /**
     * The name of the entity.
     */
    public static final String ENTITY_NAME = "broadcastDeviceFileStatus";
    
    /**
     * The qualified name of the entity
     */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    /**
     * The name of this entity's Application Process Data Type
     */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.BroadcastDeviceFileStatus";
    /**
     * The Application Process Data Type of this entity.
     */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
    		new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IBroadcastDeviceFileStatus.class);
    
    // Starts as an empty key so getters and toString find an object rather than null unless a
    // caller sets null.
    @XmlElement(type=BroadcastDeviceStatusKey.class)
    private IBroadcastDeviceStatusKey broadcastDeviceStatusKey  = new BroadcastDeviceStatusKey();
    private String referenceFilename;
    // The XML element is named originalBroadcastId, not after the field, so documents must use
    // that name.
    @XmlElement(name="originalBroadcastId", type=BroadcastKey.class)
    private IBroadcastKey originalBroadcastKey = new BroadcastKey();
    private String downloadFilename;
    
    // Both info fields default to empty objects, and their setters replace the reference rather
    // than copying into it.
    @XmlElement(type=BroadcastFileStatusInfo.class)
    private IBroadcastFileStatusInfo fileStatusInfo = new BroadcastFileStatusInfo();
    @XmlElement(type=BroadcastFileStatusInfo.class)
    private IBroadcastFileStatusInfo previousFileStatusInfo = new BroadcastFileStatusInfo();
    
    // Not part of equals or hashCode, so two records differing only here compare equal.
    private Date lastUpdated = null;

    // Excluded from XML and from equality.
    @XmlTransient
    private String id = null;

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
    public IBroadcastKey getOriginalBroadcastKey() {
        return originalBroadcastKey;
    }

    @Override
    public void setOriginalBroadcastKey(IBroadcastKey originalBroadcastKey) {
        this.originalBroadcastKey = originalBroadcastKey;
    }

    @Override
    public String getDownloadFilename() {
        return downloadFilename;
    }

    @Override
    public void setDownloadFilename(String downloadFilename) {
        this.downloadFilename = downloadFilename;
    }

    @Override
    public IBroadcastFileStatusInfo getFileStatusInfo() {
        return fileStatusInfo;
    }

    @Override
    public void setFileStatusInfo(IBroadcastFileStatusInfo fileStatusInfo) {
        this.fileStatusInfo = fileStatusInfo;
    }

    @Override
    public IBroadcastFileStatusInfo getPreviousFileStatusInfo() {
        return previousFileStatusInfo;
    }

    @Override
    public void setPreviousFileStatusInfo(IBroadcastFileStatusInfo fileStatusInfo) {
        this.previousFileStatusInfo = fileStatusInfo;
    }
    
    // Only assigns the value; nothing here raises the declared exception.
    public void setLastUpdated(Date lastUpdated) throws PropertyValidationException {
        this.lastUpdated = lastUpdated;
    }

    public Date getLastUpdated() {
        return lastUpdated;
    }
    
    // Builds a new key object on each call, but that key holds the same device-status key instance
    // as this entity, so changing its device-status key changes this entity too.
    @Override
    public IBroadcastDeviceFileStatusKey getKey() {
        return new BroadcastDeviceFileStatusKey(getBroadcastDeviceStatusKey(), getReferenceFilename());
    }

    // The key must be non-null, since both parts are read from it straight away; the device-status
    // key reference is shared, not copied.
    @Override
    public void setKeyProperties(IBroadcastDeviceFileStatusKey key) {
        setBroadcastDeviceStatusKey(key.getBroadcastDeviceStatusKey());
        setReferenceFilename(key.getReferenceFilename());
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }
    
    // Output has four line-separated sections; for example broadcast "B1", device "D1", no
    // reference filename gives a first line of
    // broadcastDeviceStatusKey.broadcastId:B1;broadcastDeviceStatusKey.deviceId:D1; then a
    // newline.
    @Override
    public String toString() {
        StringBuilder string = new StringBuilder();
        
        // Assumes both key fields are non-null; the field initialisers provide that for a fresh
        // instance.
        string.append("broadcastDeviceStatusKey.broadcastId").append(":").append(getBroadcastDeviceStatusKey().getBroadcastId()).append(";");
        string.append("broadcastDeviceStatusKey.deviceId").append(":").append(getBroadcastDeviceStatusKey().getDeviceId()).append(";");
        // The reference filename is skipped when null, whereas downloadFilename below is always
        // written, as "null" if unset.
        if (referenceFilename != null) {
	        string.append("referenceFilename").append(":").append(getReferenceFilename()).append(";");
        }

        string.append("\n");
        
        string.append("originalBroadcastKey.broadcastId").append(":").append(getOriginalBroadcastKey().getBroadcastId()).append(";");
        string.append("downloadFilename").append(":").append(getDownloadFilename()).append(";");
        
        string.append("\n");

        string.append("fileStatusInfo.").append("\n");
        // Appends the info object's own toString after a tab; a null info is written as "null".
        string.append("\t").append(this.getFileStatusInfo());
        
        string.append("\n");

        string.append("previousFileStatusInfo.").append("\n");
        string.append("\t").append(this.getPreviousFileStatusInfo());
        
        string.append("\n");

        return string.toString();
    }

    @Override
    public int hashCode() {
        // Uses the same six fields as equals, keeping equal objects on equal hash codes.
        return Objects.hash(
                getBroadcastDeviceStatusKey(),
                getReferenceFilename(),
                getOriginalBroadcastKey(),
                getDownloadFilename(),
                getFileStatusInfo(),
                getPreviousFileStatusInfo()
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        
        // Accepts any implementation of the interface and compares only through its getters, so
        // equality does not depend on the concrete class.
        if (!(obj instanceof IBroadcastDeviceFileStatus))
            return false;
        
        final IBroadcastDeviceFileStatus other = (IBroadcastDeviceFileStatus) obj;
        
        if (!Objects.equals(getBroadcastDeviceStatusKey(), other.getBroadcastDeviceStatusKey())) {
            return false;
        }
        
        if (!Objects.equals(getReferenceFilename(), other.getReferenceFilename())) {
            return false;
        }
        
        if (!Objects.equals(getOriginalBroadcastKey(), other.getOriginalBroadcastKey())) {
            return false;
        }
        
        if (!Objects.equals(getFileStatusInfo(), other.getFileStatusInfo())) {
            return false;
        }
        
        if (!Objects.equals(getPreviousFileStatusInfo(), other.getPreviousFileStatusInfo())) {
            return false;
        }
        
        return Objects.equals(getDownloadFilename(), other.getDownloadFilename());
    }

    public QName getEntityQName() {
        return ENTITY_QNAME;
    }    
}
