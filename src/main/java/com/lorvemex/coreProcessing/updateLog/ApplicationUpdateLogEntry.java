/*
 * Records one operation within an upgrade log: the line number it refers to, when it was applied,
 * the operation name and its status. It maps to XML through JAXB field access. The file-copy and
 * file-delete entries extend it, inheriting these fields and constructor. Getters turn unset
 * values into 0 or "", except the date, which may be null.
 */
package com.lorvemex.coreProcessing.updateLog;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Represents a single entry in the ApplicationUpdateLog.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ApplicationUpdateLogEntry", 
		namespace="http://www.lorvemex.com/core",
		propOrder={
			"dateTimeApplied",
			"status",
			"lineNumber",
			"operation"
		}
)
@XmlRootElement(name=ApplicationUpdateLogEntry.ENTITY_NAME,
		namespace="http://www.lorvemex.com/core")
public class ApplicationUpdateLogEntry implements IApplicationUpdateLogEntry {
	
	private static final Logger logger = Logger.getLogger(ApplicationUpdateLogEntry.class);

	private static final long serialVersionUID = 1L;

	/**
	 * The XML entity name. 
	 */
	public static final String ENTITY_NAME = "applicationUpdateLogEntry";

	/**
	 * The XML qualified name.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The Data Type name for this Entity.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ApplicationUpdateLogEntry";
	
	/**
	 * The Data Type for this Entity.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
		new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IApplicationUpdateLogEntry.class.getName());

	// Stored as Integer so an unset value stays null and is left out of the XML, even though the
	// interface exposes an int.
	private Integer lineNumber;
	private Date dateTimeApplied;
	private String operation;
	private String status;

	// Subclasses call this through super(), so every inherited field starts as null.
	public ApplicationUpdateLogEntry() {
		lineNumber = null;
		dateTimeApplied = null;
		operation = null;
		status = null;
	}

	@Override
	public void setLineNumber(int lineNumber) throws PropertyValidationException 
	{
		// The int is autoboxed, so after any call the field is non-null; setting 0 writes a
		// lineNumber element to the XML.
		this.lineNumber = lineNumber;
	}

	@Override
	public int getLineNumber() {
		return null == lineNumber ? 0 : lineNumber;
	}

	@Override
	public void setDateTimeApplied(Date dateTimeApplied) throws PropertyValidationException 
	{
		this.dateTimeApplied = dateTimeApplied;
	}

	@Override
	public Date getDateTimeApplied() {
		return dateTimeApplied;
	}

	@Override
	public void setOperation(String operation) throws PropertyValidationException 
	{
		this.operation = operation;
	}

	@Override
	public String getOperation() {
		// An unset operation reads as "", so callers comparing against operation constants need no
		// null check.
		return null == operation ? "" : operation;
	}

	@Override
	public void setStatus(String status) throws PropertyValidationException 
	{
		this.status = status;
	}

	@Override
	public String getStatus() {
		return null == status ? "" : status;
	}

	// Subclasses override this and getEntityQName, so an entry held as IApplicationUpdateLogEntry
	// still reports its concrete type.
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
}
