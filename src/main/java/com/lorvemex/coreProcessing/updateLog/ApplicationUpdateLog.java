/*
 * Holds the record of one application upgrade and maps it to and from XML with JAXB: start and
 * completion times, the version before and after, an update id, a status, and an ordered list of
 * log entries. Field access means JAXB reads and writes the private fields directly, without going
 * through the setters. The setters store values without any checks. The id and status getters
 * return "" for unset values, while the dates, versions and list come back exactly as stored.
 */
package com.lorvemex.coreProcessing.updateLog;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.VersionAdapter;
import com.lorvemex.core.utilities.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Represents a top level log for an upgrade performed on the application. Contains
 * detail about when the upgrade occurred, what version it upgraded from and to and
 * then the log entries that detail the operations performed as part of this upgrade.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ApplicationUpdateLog", 
		namespace="http://www.lorvemex.com/core",
		propOrder={
			"applicationUpdateId",
			"dateTimeCompleted",
			"dateTimeStarted",
			"logEntries",
			"newVersion",
			"originalVersion",
			"status"
		}
)
@XmlRootElement(name=ApplicationUpdateLog.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class ApplicationUpdateLog implements IApplicationUpdateLog {
	
	private static final Logger logger = Logger.getLogger(ApplicationUpdateLog.class);

	private static final long serialVersionUID = 1L;

	/**
	 * The XML entity name. 
	 */
	public static final String ENTITY_NAME = "applicationUpdateLog";

	/**
	 * The XML qualified name.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The Data Type name for this Entity.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ApplicationUpdateLog";
	
	/**
	 * The Data Type for this Entity.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
		new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IApplicationUpdateLog.class.getName());

	// All scalar fields stay null until set, and null elements are left out of the XML.
	private Date dateTimeStarted;
	private Date dateTimeCompleted;
	// JAXB cannot bind an interface type directly, so the adapter converts each IVersion to and
	// from a form it can write.
	@XmlJavaTypeAdapter(VersionAdapter.class)
	private IVersion originalVersion;
	@XmlJavaTypeAdapter(VersionAdapter.class)
	private IVersion newVersion;
	private String applicationUpdateId;
	private String status;
	
	// On marshalling, each entry's runtime class selects its element name. On unmarshalling, the
	// element name selects which class to build. Only these two classes are mapped.
	@XmlElements({
		@XmlElement(name="applicationUpdateLogEntry", type=ApplicationUpdateLogEntry.class),
		@XmlElement(name="fileCopyUpdateLogEntry", type=FileCopyUpdateLogEntry.class)
	})
	private List<IApplicationUpdateLogEntry> logEntries = new ArrayList<IApplicationUpdateLogEntry>();

	// The explicit nulls match the field defaults. logEntries keeps its empty-list initializer, so
	// getLogEntries is non-null until setLogEntries(null) is called.
	public ApplicationUpdateLog() {
		dateTimeStarted = null;
		dateTimeCompleted = null;
		originalVersion = null;
		newVersion = null;
		applicationUpdateId = null;
		status = null;
	}

	@Override
	public void setDateTimeStarted(Date dateTimeStarted) throws PropertyValidationException 
	{
		this.dateTimeStarted = dateTimeStarted;
	}

	@Override
	public Date getDateTimeStarted() {
		return dateTimeStarted;
	}

	@Override
	public void setDateTimeCompleted(Date dateTimeCompleted) throws PropertyValidationException 
	{
		this.dateTimeCompleted = dateTimeCompleted;
	}

	@Override
	public Date getDateTimeCompleted() {
		return dateTimeCompleted;
	}

	@Override
	public void setOriginalVersion(IVersion originalVersion) throws PropertyValidationException 
	{
		this.originalVersion = originalVersion;
	}

	@Override
	public IVersion getOriginalVersion() {
		return originalVersion;
	}

	@Override
	public void setNewVersion(IVersion newVersion) throws PropertyValidationException 
	{
		this.newVersion = newVersion;
	}

	@Override
	public IVersion getNewVersion() {
		return newVersion;
	}

	@Override
	public void setApplicationUpdateId(String applicationUpdateId) throws PropertyValidationException 
	{
		this.applicationUpdateId =  applicationUpdateId;
	}

	@Override
	public String getApplicationUpdateId() {
		// Callers never see null here; an unset id and an empty id both read as "".
		return null == applicationUpdateId ? "" : applicationUpdateId;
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

	@Override
	public void setLogEntries(List<IApplicationUpdateLogEntry> logEntries) throws PropertyValidationException 
	{
		// The caller's list itself is stored, not a copy, and getLogEntries returns that same live
		// list. Changes made through either reference affect the serialized log.
		this.logEntries = logEntries;
	}

	@Override
	public List<IApplicationUpdateLogEntry> getLogEntries() {
		return logEntries;
	}

	// The data type is registered under the IApplicationUpdateLog interface name, not this class
	// name.
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	@Override
	public QName getEntityQName() {
		// This matches the name and namespace given in @XmlRootElement.
		return ENTITY_QNAME;
	}
	
}
