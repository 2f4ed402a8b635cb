/*
 * Identifies one change set by its change set id alone, validated with the same length limit as
 * ChangeSet and reported as a single name-value component.
 */
package com.lorvemex.coreProcessing.changeSet;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChangeSetKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = ChangeSetKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class ChangeSetKey extends BaseEntityKey implements IChangeSetKey {
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "changeSetKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME,
			"core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ChangeSetKey";
	
	/**
	 * Excluded from field-based XML binding, so this field is not written as its own element.
	 */
	@XmlTransient
	private String changeSetId = null;

	public ChangeSetKey() {}
	/**
	 * Sets the id directly, skipping markDirty and the setter's annotations.
	 */
	public ChangeSetKey(String changeSetId) {
		this.changeSetId = changeSetId;
	}
	
	@Override
	public QName getKeyedEntityQName() {
		return ChangeSet.ENTITY_QNAME;
	}

	@Required
	@Key
	@ValidateString(maxLength = ChangeSet.MAX_CHANGE_SET_ID_LENGTH, minLength = 1)
	public void setChangeSetId(String changeSetId) throws PropertyValidationException {
		this.changeSetId = changeSetId;
		// Marks the key changed after each set, including setPrimaryId calls, which are routed
		// through here.
		markDirty();
	}
	
	@Override
	public String getChangeSetId() {
		return changeSetId;
	}
	
	@Override
	public String[][] getComponents() {
		// One pair: the changeSetId property name and the id value, which may be null.
		String[][] components = {
				{IChangeSet.PROPERTY_CHANGE_SET_ID, changeSetId}
		};
		return components;
	}
	
	/**
	 * The primary id is the change set id, so both get and set go through the public accessors.
	 */
	@Override
	protected String getPrimaryId() {
		return getChangeSetId();
	}
	@Override
	protected void setPrimaryId(String primaryId) throws PropertyValidationException {
		setChangeSetId(primaryId);
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
