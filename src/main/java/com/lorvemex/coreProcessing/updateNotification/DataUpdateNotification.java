/*
 * Adds two properties to the base update notification: a list of server QNames and a flag for
 * deleting existing data. It reports its own entity name, QName and data type so that callers and
 * JAXB treat it as a distinct root element. Fields are bound directly, with deleteExistingData
 * written before serverQNames. Because the flag is a Boolean object, an unset flag stays null,
 * which is different from an explicit false.
 */
package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Required;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataUpdateNotification", namespace = "http://www.lorvemex.com/core", propOrder = { "deleteExistingData", "serverQNames" })
@XmlRootElement(name = DataUpdateNotification.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class DataUpdateNotification extends UpdateNotification implements IDataUpdateNotification {
	/** The serial version ID */
	private static final long serialVersionUID = 1L;

	/** Entity name and QName */
	public static final String ENTITY_NAME = "dataUpdateNotification";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/** The entity data type */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.DataUpdateNotification";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IDataUpdateNotification.class.getName());

	/** Server QNames */
	private List<QName> serverQNames = new ArrayList<QName>();

	/** The delete existing data flag */
	private Boolean deleteExistingData = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	@Required
	public void setServerQNames(List<QName> serverQNames) throws PropertyValidationException {
		// The caller's list is kept by reference, not copied. Later edits to that list show
		// through getServerQNames.
		this.serverQNames = serverQNames;		
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<QName> getServerQNames() {
		return serverQNames;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean getDeleteExistingData() {
		// A flag that has never been set, or was left out of the XML, reads as false. The boxed
		// value is returned only after a setter or unmarshalling has filled it in.
		if (deleteExistingData == null) return false;
		return deleteExistingData;
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDeleteExistingData(boolean deleteExistingData) {
		this.deleteExistingData = deleteExistingData;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getBaseEntityName() {
		return ENTITY_NAME;
	}

	/**
	 * Returns the entity data type
	 */
	@Override
	public IApplicationProcessDataType getEntityDataType() {
		// This returns the subclass constant in place of the inherited one, so a data update
		// notification is not reported as a plain update notification.
		return ENTITY_DATA_TYPE;
	}

	/**
	 * Returns the entity QName
	 */
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
