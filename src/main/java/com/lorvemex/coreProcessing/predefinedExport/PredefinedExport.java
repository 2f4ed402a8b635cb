/*
 * A named, keyed export definition holding an identifier, a display name, export details and a
 * last-updated timestamp, which JAXB serialises through its fields. The setters carry required,
 * key and string-length annotations. validate() adds one further rule: an entity export must have
 * at least one distribution key. getKey builds a PredefinedExportKey from the identifier field,
 * and setKeyProperties copies the identifier back from a key, so the entity and its key share that
 * one value.
 */
package com.lorvemex.coreProcessing.predefinedExport;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.BrokenRule;
import com.lorvemex.core.entities.IBrokenRule;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.IValidatingEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.JAXBFriendlyObjectAdapter;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.IEntityExportDetails;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.IExportDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PredefinedExport", namespace = "http://www.lorvemex.com/core", propOrder = {"predefinedExportId",
																					 "name",
																					 "exportDetails",
																					 "lastUpdated"})
@XmlRootElement(name = "predefinedExport", namespace = "http://www.lorvemex.com/core")

public class PredefinedExport implements IPredefinedExport, ITimestampedEntity, IValidatingEntity
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "predefinedExport";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.PredefinedExport";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IPredefinedExport.class.getName());
	// Upper bound on the identifier length; PredefinedExportKey's validation annotation uses the
	// same constant, so the entity and the key enforce one limit.
	public static final int MAX_PREDEFINED_EXPORT_ID_LENGTH = 20;
	public static final int MAX_NAME_LENGTH = 40;
	// Message bundle base name passed to the broken rule built in validate().
	public static final String MESSAGE_BASE_NAME = "Administration/PredefinedExportMessages";

	/** Key for this Predefined export */
	private String predefinedExportId = null;
	/** Predefined export name */
	private String name = null;
	// exportDetails has an interface type, and JAXB cannot bind an interface-typed field directly,
	// so the adapter handles marshalling it.
	@XmlJavaTypeAdapter(JAXBFriendlyObjectAdapter.class)
	private IExportDetails exportDetails = null;
	/** Last updated timestamp */
	private Date lastUpdated = null;

	// Kept out of the XML, and separate from predefinedExportId; getKey never reads it.
	@XmlTransient
	private String id = null;
	
	/**
	 * Set the predefined export ID of this export
	 *
	 * @param predefinedExportId
	 *        the predefined export ID of this export
	 *
	 * @throws PropertyValidationException
	 *         if validation fails for any reason
	 */
	@Required
	@Key
	@ValidateString(maxLength = MAX_PREDEFINED_EXPORT_ID_LENGTH, minLength = 1)
	public void setPredefinedExportId(String predefinedExportId) throws PropertyValidationException
	{
		this.predefinedExportId = predefinedExportId;
	}
	
	/**
	 * @see IPredefinedExport#getPredefinedExportId()
	 */
	public String getPredefinedExportId()
	{
		// A null identifier is returned as "" here, but getKey reads the field directly, so a key
		// built from an unset entity carries null.
		if(this.predefinedExportId == null)
		{
			return "";
		}
		return predefinedExportId;
	}
	
	@Required
	@ValidateString(maxLength = MAX_NAME_LENGTH, minLength = 1)
	public void setName(String name) throws PropertyValidationException
	{
		this.name = name;
	}
	
	public String getName()
	{
		if(this.name == null)
		{
			return "";
		}
		return name;
	}	

	/**
	 * Set the export details.
	 */
	@Required
	public void setExportDetails(IExportDetails exportDetails) throws PropertyValidationException
	{
		this.exportDetails = exportDetails;
	}
	
	/**
	 * Get the details of the items being exported.
	 */
	public IExportDetails getExportDetails()
	{
		return this.exportDetails;
	}

	/**
 	 * Set the last updated timestamp
	 * This should be set by the server and not the client.
 	 * @param lastUpdated The database lastUpdated timestamp
	 */
	public void setLastUpdated(Date lastUpdated) throws PropertyValidationException
	{
		this.lastUpdated = lastUpdated;
	}

	/**
 	 * Get the last updated timestamp
 	 * @return The database lastUpdated timestamp
	 */
	public Date getLastUpdated()
	{
		return this.lastUpdated;
	}	
	
	/**
	 * {@inheritDoc}
	 */
	public List<IBrokenRule> validate()
	{
		List<IBrokenRule> brokenRules = new ArrayList<IBrokenRule>();
		
		// Only IEntityExportDetails is checked; other detail types, or null details, give an empty
		// list because instanceof is false for null.
		if (this.exportDetails instanceof IEntityExportDetails)
		{
			// An entity export with zero distribution keys produces one "NumberTooSmall" rule with
			// the NO_ENTITIES_SELECTED message, reported against the exportDetails property.
			if (((IEntityExportDetails)this.exportDetails).getEntityDistributionKeys().size() == 0)
			{
				brokenRules.add(new BrokenRule("NumberTooSmall", MESSAGE_BASE_NAME, "NO_ENTITIES_SELECTED", "exportDetails"));
			}
		}
		
		return brokenRules;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public IPredefinedExportKey getKey()
	{
		// Each call builds a new key from the raw field, so changing the key afterwards does not
		// change this entity.
		return new PredefinedExportKey(this.predefinedExportId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setKeyProperties(IPredefinedExportKey key)
	{
		// The key must not be null; only the identifier is copied, and the name and details are
		// left as they are.
		this.predefinedExportId= key.getPredefinedExportId();
	}
	
	public String getId() 
	{
		return this.id;
	}

	public void setId(String id) 
	{
		this.id = id;
	}

	// Pairs this entity's data type name with the IPredefinedExport interface name.
	@Override
	public IApplicationProcessDataType getEntityDataType()
	{
		return ENTITY_DATA_TYPE;
	}

	@Override
	public QName getEntityQName() 
	{
		return ENTITY_QNAME;
	}
}
