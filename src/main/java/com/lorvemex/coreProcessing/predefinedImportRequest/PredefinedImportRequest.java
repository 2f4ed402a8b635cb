/*
 * Holds one predefined import request as a JAXB-bound entity whose fields map to XML elements in
 * the core namespace, in the fixed order given by propOrder. Setters store values as given; length
 * limits are declared with @ValidateString annotations, not checked in the method bodies, so
 * enforcement depends on whatever processes those annotations. String and flag getters return an
 * empty string or false in place of null, while dates and import details are returned as stored.
 * The identifier field feeds getKey and receives setKeyProperties, so entity and key share that
 * one value.
 */
package com.lorvemex.coreProcessing.predefinedImportRequest;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreProcessing.importDetails.IImportDetails;
import com.lorvemex.coreProcessing.importDetails.ImportDetails;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * FIELD access binds the private fields directly, so the getters' null defaults do not apply to
 * marshalled output; JAXB requires propOrder to name every mapped field, so a new field must be
 * added here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PredefinedImportRequest", namespace = "http://www.lorvemex.com/core", propOrder = { "description", "incrementalUpdates", "initialLoad", "earliestModifiedDate", "daysFromModifiedDate", "importDetails", "lastUpdated", "name", "predefinedImportRequestId" })
@XmlRootElement(name = PredefinedImportRequest.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PredefinedImportRequest implements IPredefinedImportRequest, ITimestampedEntity
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "predefinedImportRequest";
	public static final QName ENTITY_QNAME = new QName(
			"http://www.lorvemex.com/core", "predefinedImportRequest", "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.PredfinedImportRequest";
	// Pairs the data type name with the interface's class name; the name literal repeats
	// ENTITY_DATA_TYPE_NAME, so both must change together.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType("lorvemex.coreProcessing.PredfinedImportRequest", IPredefinedImportRequest.class.getName());

	// These bounds feed the @ValidateString annotations below, and the identifier bound is also
	// used by PredefinedImportRequestKey.
	public static final int MAX_NAME_LENGTH = 40;
	public static final int MAX_DESCRIPTION_LENGTH = 100;
	public static final int MAX_PREDEFINED_IMPORT_REQUEST_ID_LENGTH = 40;

	private String name = null;
	private String description = null;
	private String predefinedImportRequestId = null;
	
	// JAXB cannot instantiate an interface, so type names the concrete class to create when
	// unmarshalling; the field starts non-null so a fresh request already has details.
	@XmlElement(type=ImportDetails.class)
	private IImportDetails importDetails = new ImportDetails();
	private Date earliestModifiedDate = null;
	// Primitive, so an unset day count reads as 0 and is always marshalled.
	private int daysFromModifiedDate = 0;
	// Boolean wrappers let an unset flag stay null, and JAXB omits null elements; the getters read
	// null as false.
	private Boolean incrementalUpdates = null;
	private Boolean initialLoad = null;
	private Date lastUpdated = null;
	
	// Excluded from XML and absent from propOrder, so it travels only in memory.
	@XmlTransient
	private String id = null;


	@Override
	@ValidateString(maxLength=MAX_NAME_LENGTH, minLength=1)
	public void setName(String name) throws PropertyValidationException
	{
	    this.name = name;
	}

	@Override
	public String getName()
	{
	  // A never-set name reads as an empty string rather than null.
	  return this.name == null ? "" : this.name;
	}

	@Override
	@ValidateString(maxLength = MAX_DESCRIPTION_LENGTH)
	public void setDescription(String description) throws PropertyValidationException
	{
		this.description = description;
	}

	@Override
	public String getDescription()
	{
		return this.description == null ? "" : this.description;
	}

	// @Key marks this as the key property; the same 1 to 40 character rule applies as on the key
	// class.
	@Override
	@Key
	@ValidateString(maxLength=MAX_PREDEFINED_IMPORT_REQUEST_ID_LENGTH, minLength=1)
	public void setPredefinedImportRequestId(String predefinedImportRequestId)
			throws PropertyValidationException
	{
		  this.predefinedImportRequestId = predefinedImportRequestId;
	}

	@Override
	public String getPredefinedImportRequestId()
	{
	   return this.predefinedImportRequestId == null ? "" : this.predefinedImportRequestId;
	}

	// No null check: passing null replaces the default ImportDetails and getImportDetails then
	// returns null.
	@Override
	public void setImportDetails(IImportDetails importDetails)
			throws PropertyValidationException
	{
		this.importDetails = importDetails;
	}

	@Override
	public IImportDetails getImportDetails()
	{
		return importDetails;
	}

	@Override
	public void setEarliestModifiedDate(Date EarliestModifiedDate)
			throws PropertyValidationException
	{
		this.earliestModifiedDate = EarliestModifiedDate;
	}

	@Override
	public Date getEarliestModifiedDate()
	{
		return this.earliestModifiedDate;
	}

	@Override
	public void setDaysFromModifiedDate(int daysFromModifiedDate)
			throws PropertyValidationException
	{
		this.daysFromModifiedDate = daysFromModifiedDate;
	}

	@Override
	public int getDaysFromModifiedDate()
	{
		return this.daysFromModifiedDate;
	}
	
	@Override
	public void setIncrementalUpdates(boolean incrementalUpdates) throws PropertyValidationException
	{
		// Autoboxing stores a non-null Boolean, so once set the flag can no longer read as unset.
		this.incrementalUpdates = incrementalUpdates;
	}

	@Override
	public boolean getIncrementalUpdates()
	{
		return this.incrementalUpdates == null ? false : this.incrementalUpdates;
	}

	@Override
	public void setInitialLoad(boolean initialLoad) throws PropertyValidationException
	{
		this.initialLoad = initialLoad;
	}
	  
	@Override
	public boolean getInitialLoad()
	{
		return this.initialLoad == null ? false : this.initialLoad;
	}

	// Not on IPredefinedImportRequest; it is marshalled with the other fields, and although
	// declared to throw, the body only stores the value.
	public void setLastUpdated(Date lastUpdated)
			throws PropertyValidationException
	{
		this.lastUpdated = lastUpdated;		
	}
	
	public Date getLastUpdated()
	{
		return lastUpdated;
	}

	@Override
	public IPredefinedImportRequestKey getKey()
	{
		// Builds a new key on each call from the raw field, not the getter, so an unset identifier
		// gives a key holding null rather than an empty string.
		return new PredefinedImportRequestKey(this.predefinedImportRequestId);
	}

	@Override
	public void setKeyProperties(IPredefinedImportRequestKey key)
	{
		// Copies straight into the field, bypassing the setter's validation annotations; a null
		// key throws NullPointerException.
		this.predefinedImportRequestId = key.getPredefinedImportRequestId();
	}
	
	  public String getId()
	  {
	    return id;
	  }
	  
	  public void setId(String id)
	  {
	    this.id = id;
	  }

	public IApplicationProcessDataType getEntityDataType()
	{
		return ENTITY_DATA_TYPE;
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
