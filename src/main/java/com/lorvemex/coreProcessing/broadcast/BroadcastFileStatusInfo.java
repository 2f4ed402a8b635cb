/*
 * Holds the status a client reported for one broadcast file: a BroadcastClientStatus, a count of
 * affected items and the processing time, written to XML in that order. The int status accessors
 * convert to and from the enum's database identifier, so the enum is the only stored form of the
 * status. equals and hashCode both use the same three fields, and equals accepts any
 * IBroadcastFileStatusInfo implementation.
 */
package com.lorvemex.coreProcessing.broadcast;

import java.util.Date;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Simple implementation of device status for a broadcast file.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BroadcastFileStatusInfo", namespace = "http://www.lorvemex.com/core", 
	propOrder={"clientStatus", "itemsAffected", "dateTimeProcessed"})
@XmlRootElement(name = "broadcastFileStatusInfo", namespace = "http://www.lorvemex.com/core")
public class BroadcastFileStatusInfo implements IBroadcastFileStatusInfo {

	/**
	 * The serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Entity name
	 */
	public static final String ENTITY_NAME = "broadcastFileStatusInfo";
	
	/**
	 * The fully qualified entity name
	 */
	public static final QName ENTITY_QNAME = new QName(
		"http://www.lorvemex.com/core", 
		ENTITY_NAME, 
		"core");
	
	/**
	 * The client status for this file.
	 */
	private BroadcastClientStatus clientStatus = BroadcastClientStatus.UNKNOWN;

	/**
	 * The number of items acted upon.
	 */
	private int itemsAffected;

    /**
     * The date the client processed the file
     */
    private Date dateTimeProcessed;
	
	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastFileStatusInfo#getClientStatus()
	 */
	@Override
	public BroadcastClientStatus getClientStatus() {
		return clientStatus;
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastFileStatusInfo#setClientStatus(com.lorvemex.coreProcessing.broadcast.BroadcastClientStatus)
	 */
	@Override
	public void setClientStatus(BroadcastClientStatus clientStatus) {
		this.clientStatus = clientStatus;
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastFileStatusInfo#getStatus()
	 */
	@Override
	public int getStatus() {
		// Derived from clientStatus on each call rather than stored separately, so it always
		// agrees with getClientStatus.
		return clientStatus.getDatabaseIdentifier();
	}
	
	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastFileStatusInfo#setStatus(int)
	 */
	@Override
	public void setStatus(int status) {
		// Converts the database identifier back into an enum value through BroadcastClientStatus
		// and stores it through setClientStatus.
		this.setClientStatus(BroadcastClientStatus.getStatusForDatabaseIdentifier(status));
	}
	
	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastFileStatusInfo#getItemsAffected()
	 */
	@Override
	public int getItemsAffected() {
		return itemsAffected;
	}

	/**
	 * @see com.lorvemex.coreProcessing.broadcast.IBroadcastFileStatusInfo#setItemsAffected(int)
	 */
	@Override
	public void setItemsAffected(int itemsAffected) {
		this.itemsAffected = itemsAffected;
	}

    /**
     * @see com.lorvemex.coreProcessing.broadcast.IBroadcastFileStatusInfo#getDateTimeProcessed()
     */
	@Override
    public Date getDateTimeProcessed() {
        return dateTimeProcessed;
    }

    /**
     * @see com.lorvemex.coreProcessing.broadcast.IBroadcastFileStatusInfo#setDateTimeProcessed(Date)
     */
	@Override
    public void setDateTimeProcessed(Date dateTimeProcessed) {
        this.dateTimeProcessed = dateTimeProcessed;
    }

    /**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		StringBuilder object = new StringBuilder();
		// Builds "name:value;" pairs. A fresh instance with no date ends with
		// "itemsAffected:0;dateTimeProcessed:null;", because StringBuilder writes a null Date as
		// null.
		object.append("clientStatus").append(":").append(getClientStatus()).append(";");
		object.append("itemsAffected").append(":").append(getItemsAffected()).append(";");
        object.append("dateTimeProcessed").append(":").append(getDateTimeProcessed()).append(";");
		return object.toString();
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Hashes the same three values that equals compares, so equal instances of this class get
		// equal hashes.
		return Objects.hash(
				getClientStatus(),
				getItemsAffected(),
				getDateTimeProcessed());
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// Any IBroadcastFileStatusInfo can be equal to this one, since every comparison below goes
		// through the interface getters.
		if (!(obj instanceof IBroadcastFileStatusInfo)) {
			return false;
		}
		IBroadcastFileStatusInfo other = (IBroadcastFileStatusInfo) obj;
		if (!Objects.equals(this.getClientStatus(), other.getClientStatus())) {
			return false;
		}
		if (!Objects.equals(this.getDateTimeProcessed(), other.getDateTimeProcessed())) {
			return false;
		}
		// Example: two objects with the same status and date but items 3 and 4 are unequal here.
		return this.getItemsAffected() == other.getItemsAffected();
	}

	/**
	 * @see com.lorvemex.core.entities.IEntity#getEntityQName()
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
