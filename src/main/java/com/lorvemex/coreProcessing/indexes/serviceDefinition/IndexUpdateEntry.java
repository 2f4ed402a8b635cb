/*
 * JAXB-mapped entity for one index update entry, holding an index name, a day number and a time of
 * day. Fields are bound directly, so marshalling and unmarshalling bypass the setters. The getters
 * turn missing values into defaults: an empty name and day 0, while a missing time stays null.
 */
package com.lorvemex.coreProcessing.indexes.serviceDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.LocalTimeAdapter;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Elements are written in the order day, indexName, time, which differs from the order the fields
 * are declared in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexUpdateEntry", namespace = "http://www.pos-platform.example/core", propOrder = 
{
	"day",
	"indexName",
	"time"
})
@XmlRootElement( name = IndexUpdateEntry.ENTITY_NAME , namespace = "http://www.pos-platform.example/core" )
public class IndexUpdateEntry implements IIndexUpdateEntry
{
	private static final Logger logger = Logger.getLogger(IndexUpdateEntry.class);
	private static final long serialVersionUID = 1L;
	
    public static final String ENTITY_NAME = "indexUpdateEntry";
    public static final QName ENTITY_QNAME = new QName("http://www.pos-platform.example/core", ENTITY_NAME, "core");
    
	// The data type pairs this dotted name with the interface's class name, not with this
	// implementation's.
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.indexes.serviceDefinition" + ".IndexUpdateEntry";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(IndexUpdateEntry.ENTITY_DATA_TYPE_NAME, IIndexUpdateEntry.class.getName());
    
	// Upper bound on the index name length, used by the string validation declared on
	// setIndexName.
	public static final int MAX_INDEX_NAME_LENGTH = 30;
	
    
	private String indexName = null;
	// Boxed, so an entry without a day stays distinct from day 0 internally, even though getDay
	// reports both as 0.
	private Integer day = null;
    @XmlJavaTypeAdapter(LocalTimeAdapter.class)
	private LocalTime time = null;
	
    
    
	/**
	 * @throws PropertyValidationException 
	 * @see com.lorvemex.coreProcessing.indexes.serviceDefinition.IIndexUpdateEntry#setIndexName(String)
	 */
	@Required
	@ValidateString( minLength=1, maxLength=IndexUpdateEntry.MAX_INDEX_NAME_LENGTH)
	public void setIndexName(String indexName) throws PropertyValidationException
	{
		// The setter itself does no checking; the required rule and the length of 1 to 30 are only
		// declared by the annotations above it.
		this.indexName = indexName;
	}

	/**
	 * @see com.lorvemex.coreProcessing.indexes.serviceDefinition.IIndexUpdateEntry#getIndexName()
	 */
	public String getIndexName()
	{
		return this.indexName == null ? "" : this.indexName;
	}

	
	/**
	 * @throws PropertyValidationException 
	 * @see com.lorvemex.coreProcessing.indexes.serviceDefinition.IIndexUpdateEntry#setDay(int)
	 */
	public void setDay(int day) throws PropertyValidationException
	{
		// Autoboxes the int, so once this is called, day is never null again.
		this.day = day;
	}

	/**
	 * @see com.lorvemex.coreProcessing.indexes.serviceDefinition.IIndexUpdateEntry#getDay()
	 */
	public int getDay()
	{
		// For example, an entry unmarshalled from XML with no day element has day null here, and
		// this returns 0.
		return this.day == null ? 0 : this.day.intValue();
	}
	
	
	/**
	 * @throws PropertyValidationException 
	 * @see com.lorvemex.coreProcessing.indexes.serviceDefinition.IIndexUpdateEntry#setTime(com.lorvemex.core.dates.LocalTime)
	 */
	@Required
	public void setTime(LocalTime time) throws PropertyValidationException
	{
		this.time = time;
	}

	/**
	 * @see com.lorvemex.coreProcessing.indexes.serviceDefinition.IIndexUpdateEntry#getTime()
	 */
	public LocalTime getTime()
	{
		return this.time;
	}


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
