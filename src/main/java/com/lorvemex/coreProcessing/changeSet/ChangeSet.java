/*
 * Holds one change set record and binds it to XML field by field under the core namespace. The
 * record has an id, owner, name, open or closed status and manual flag, plus start, end, last
 * broadcast and last update times. The key entity ChangeSetKey is built from, and copied into, the
 * change set id. A separate id string is kept for the IEntity contract and left out of the XML.
 */
package com.lorvemex.coreProcessing.changeSet;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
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
 * The XML element order follows propOrder; lastUpdated is listed by its field name because
 * IChangeSet has no property constant for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChangeSet", namespace = "http://www.lorvemex.com/core", propOrder={
	IChangeSet.PROPERTY_CHANGE_SET_ID,
	IChangeSet.PROPERTY_END_DATE_TIME,
	IChangeSet.PROPERTY_LAST_BROADCAST_DATE_TIME,
	"lastUpdated",
	IChangeSet.PROPERTY_MANUAL,
	IChangeSet.PROPERTY_NAME,
	IChangeSet.PROPERTY_OWNER,
	IChangeSet.PROPERTY_START_DATE_TIME,
	IChangeSet.PROPERTY_STATUS
	})
@XmlRootElement(name = ChangeSet.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ChangeSet implements IChangeSet, ITimestampedEntity {
	private static final long serialVersionUID = 1L;

	/*
	 * Constants
	 */
	public static final String ENTITY_NAME = "changeSet";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ChangeSet";
	// The same constant is returned by getEntityDataType, with IChangeSet as the declared class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IChangeSet.class.getName());
	
	// These limits feed the ValidateString annotations here and in ChangeSetKey, so changing the
	// id limit changes both classes.
	public static final int MAX_CHANGE_SET_ID_LENGTH = 40;
	public static final int MAX_OWNER_LENGTH = 20;
	public static final int MAX_NAME_LENGTH = 100;
	
	
	/*
	 * Properties
	 */
	private Date lastUpdated = null;
	private String changeSetId = null;
	private String owner = null;
	// A new change set starts OPEN rather than null, so getStatus returns OPEN until setStatus is
	// called.
	private ChangeSetStatus status = ChangeSetStatus.OPEN;
	private Date lastBroadcastDateTime = null;
	// Boxed and null until setManual is called; getManual reports null as false.
	private Boolean manual = null;
	private String name = null;
	private Date startDateTime = null;
	private Date endDateTime = null;

	// Kept out of XML and separate from changeSetId; the key is built from changeSetId alone.
	@XmlTransient
	private String id = null;
	
	
	/*
	 * Property methods
	 */
	@Required
	@Key
	@ValidateString(maxLength = MAX_CHANGE_SET_ID_LENGTH, minLength = 1)
	public void setChangeSetId(String changeSetId) throws PropertyValidationException {
		// The body stores the value unchecked; the required and key rules and the 1 to 40
		// character length are only declared by the annotations.
		this.changeSetId = changeSetId;
	}
	@Override
	public String getChangeSetId() {
		// Null ids, owners and names are returned as empty strings, never as null.
		return changeSetId == null ? "" : changeSetId;
	}

	@ValidateString(maxLength = MAX_OWNER_LENGTH, minLength = 1)
	public void setOwner(String owner) throws PropertyValidationException {
		this.owner = owner;
	}
	@Override
	public String getOwner() {
		return owner == null ? "" : owner;
	}

	public void setStatus(ChangeSetStatus status) throws PropertyValidationException {
		this.status = status;
	}
	@Override
	public ChangeSetStatus getStatus() {
		return status;
	}

	public void setLastBroadcastDateTime(Date lastBroadcastDateTime) throws PropertyValidationException {
		this.lastBroadcastDateTime = lastBroadcastDateTime;
	}
	@Override
	public Date getLastBroadcastDateTime() {
		return lastBroadcastDateTime;
	}

	public void setManual(boolean manual) throws PropertyValidationException {
		this.manual = manual;
	}
	@Override
	public boolean getManual() {
		return manual == null ? false : manual.booleanValue();
	}

	@ValidateString(maxLength = MAX_NAME_LENGTH, minLength = 1)
	public void setName(String name) throws PropertyValidationException {
		this.name = name;
	}
	@Override
	public String getName() {
		return name == null ? "" : name;
	}

	public void setStartDateTime(Date startDateTime) throws PropertyValidationException {
		this.startDateTime = startDateTime;
	}
	@Override
	public Date getStartDateTime() {
		return startDateTime;
	}

	public void setEndDateTime(Date endDateTime) throws PropertyValidationException {
		this.endDateTime = endDateTime;
	}
	@Override
	public Date getEndDateTime() {
		return endDateTime;
	}
	
	public void setLastUpdated(Date lastUpdated) throws PropertyValidationException {
		this.lastUpdated = lastUpdated;
	}
	@Override
	public Date getLastUpdated() {
		return lastUpdated;
	}

	
	/*
	 * IKeyedEntity implementation
	 */
	@Override
	public IChangeSetKey getKey() {
		// Built from the raw field on each call, so while the id is unset the key holds null, not
		// the empty string that getChangeSetId returns.
		return new ChangeSetKey(changeSetId);
	}
	@Override
	public void setKeyProperties(IChangeSetKey key) {
		// Copies the id straight into the field, bypassing the setter and its annotations.
		this.changeSetId = key.getChangeSetId();
	}
	

	/*
	 * IEntity implementation
	 */
	@Override
	public String getId() {
		return id;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	@Override
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
