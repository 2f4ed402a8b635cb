/*
 * Extends the data update notification with an XML string payload and overrides the entity name,
 * QName and data type so that it identifies as its own entity. The xml field is the only property
 * this class adds. Its XML schema type name is XMLUpdateNotification, while its root element is
 * xmlDataUpdateNotification.
 */
package com.lorvemex.coreProcessing.updateNotification;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "XMLUpdateNotification", namespace = "http://www.lorvemex.com/core", propOrder = { "xml" })
@XmlRootElement(name = XMLDataUpdateNotification.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class XMLDataUpdateNotification  extends DataUpdateNotification implements IXMLDataUpdateNotification {
	/** The serial version ID */
	private static final long serialVersionUID = 1L;

	/** Entity name and QName */
	public static final String ENTITY_NAME = "xmlDataUpdateNotification";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	
	/** The entity data type */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.XMLDataUpdateNotification";
	// The data type refers to the IXMLDataUpdateNotification interface name, not to this class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IXMLDataUpdateNotification.class.getName());
	
	/** The XML data */
	private String xml = null;
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	@Required
	public void setXML(String xml) throws PropertyValidationException {
		// The string is stored as given. getXML returns null until this setter has been called or
		// the field has been unmarshalled.
		this.xml = xml;		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getXML() {
		return xml;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getBaseEntityName() {
		// These overrides replace the ones in DataUpdateNotification, so instances report the XML
		// variant's name, data type and QName.
		return ENTITY_NAME;
	}

	/**
	 * Returns the entity data type
	 */
	@Override
	public IApplicationProcessDataType getEntityDataType() {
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
