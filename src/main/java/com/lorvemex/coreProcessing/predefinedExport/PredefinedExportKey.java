/*
 * Key for a PredefinedExport whose only component is the predefined export identifier.
 * getPrimaryId, setPrimaryId and getComponents all read or write that one field. The setter marks
 * the key dirty, but the constructor does not. The field is @XmlTransient, so JAXB does not write
 * it as an element of this class.
 */
package com.lorvemex.coreProcessing.predefinedExport;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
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
@XmlType(name = "PredefinedExportKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "predefinedExportKey", namespace = "http://www.lorvemex.com/core")
public class PredefinedExportKey extends BaseEntityKey implements IPredefinedExportKey
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "predefinedExportKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.PredefinedExportKey";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IPredefinedExportKey.class.getName());
	
	/** Predefined Export Identifier */
	@XmlTransient
	private String predefinedExportId = null;
	
	/**
	 * Default Constructor
	 */
	public PredefinedExportKey()
	{
		super();		
	}
	
	/**
	 * Constructor for Predefined Export
	 */
	public PredefinedExportKey(String predefinedExportId)
	{
		// Assigns the field directly, so this constructor skips the setter's validation
		// annotations and markDirty; null is accepted, which PredefinedExport.getKey relies on
		// when its identifier is unset.
		this.predefinedExportId = predefinedExportId;
	}
	
	/**
	 * Set the predefined export ID of this PredefinedExport
	 *
	 * @param predefinedExportId
	 *        the predefined export ID of this Predefined Export
	 *
	 */
	@Required
	@Key
	@ValidateString(maxLength = PredefinedExport.MAX_PREDEFINED_EXPORT_ID_LENGTH, minLength = 1)
	public void setPredefinedExportId(String predefinedExportId) throws PropertyValidationException
	{
		this.predefinedExportId = predefinedExportId;
		
		// Every change through the setter marks the key dirty; setPrimaryId also goes through this
		// path.
		markDirty();
	}
	
	/**
	 * @see IPredefinedExportKey#getPredefinedExportId()
	 */
	public String getPredefinedExportId()
	{
		return this.predefinedExportId;
	}	

	@Override
	public String[][] getComponents() 
	{
		// One row of {property name, value}; for example, the identifier "EXP1" gives
		// {{"predefinedExportId", "EXP1"}}. The value is the raw field and may be null.
		String[][] components = 
			{
					{PredefinedExportKey.PROPERTY_PREDEFINED_EXPORT_ID, this.predefinedExportId}
			};
		
		return components;	
	}
	
	/** {@inheritDoc} */
	@Override
	protected String getPrimaryId()
	{
		return getPredefinedExportId();
	}

	/** {@inheritDoc} */
	@Override
	protected void setPrimaryId(String primaryId) throws PropertyValidationException
	{
		// Routes through the public setter, so the validation annotations and markDirty both
		// apply.
		setPredefinedExportId(primaryId);
	}
	
	@Override
	public QName getKeyedEntityQName()
	{
		// The QName of the entity this key identifies, as opposed to getEntityQName, which returns
		// the key's own QName.
		return PredefinedExport.ENTITY_QNAME;
	}

	@Override
	public QName getEntityQName() 
	{
		return ENTITY_QNAME;
	}
}
