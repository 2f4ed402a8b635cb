/*
 * JAXB-mapped service definition that carries the index update schedule as a list of
 * IndexUpdateEntry objects. It extends ServiceDefinition and marks itself as an
 * ITimestampedEntity. The last-updated date that its interface requires is not declared here, so
 * it must come from the parent class. With field access, the list is written and read as repeated
 * 'entry' elements in the core namespace.
 */
package com.lorvemex.coreProcessing.indexes.serviceDefinition;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.services.definitions.ServiceDefinition;
import com.lorvemex.core.utilities.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndexUpdateSchedulerServiceDefinition", namespace = "http://www.pos-platform.example/core", propOrder = 
{
	"indexUpdateEntries"
})
@XmlRootElement( name = IndexUpdateSchedulerServiceDefinition.ENTITY_NAME , namespace = "http://www.pos-platform.example/core" )
public class IndexUpdateSchedulerServiceDefinition extends ServiceDefinition implements IIndexUpdateSchedulerServiceDefinition, ITimestampedEntity
{
	private static final Logger logger = Logger.getLogger(IndexUpdateSchedulerServiceDefinition.class);
	private static final long serialVersionUID = 1L;
	
    public static final String ENTITY_NAME = "indexUpdateSchedulerServiceDefinition";
    public static final QName ENTITY_QNAME = new QName("http://www.pos-platform.example/core", ENTITY_NAME, "core");
    
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.indexes.IndexUpdateSchedulerServiceDefinition";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(IndexUpdateSchedulerServiceDefinition.ENTITY_DATA_TYPE_NAME, IIndexUpdateSchedulerServiceDefinition.class.getName());
	
	// Each entry is serialised as an "entry" element
    @XmlElement(name = "entry" , type = com.lorvemex.coreProcessing.indexes.serviceDefinition.IndexUpdateEntry.class)
	private List<IIndexUpdateEntry> indexUpdateEntries = new ArrayList<IIndexUpdateEntry>();

    
	/**
	 * @throws PropertyValidationException 
	 * @see com.lorvemex.coreProcessing.indexes.serviceDefinition.IIndexUpdateSchedulerServiceDefinition#setIndexUpdateEntries(java.util.List)
	 */
	public void setIndexUpdateEntries(List<IIndexUpdateEntry> indexUpdateEntries) throws PropertyValidationException
	{
		// Stores the caller's list as it is, so later changes to that list show up here, and
		// passing null replaces the empty default with null.
		this.indexUpdateEntries = indexUpdateEntries;
	}

	/**
	 * @see com.lorvemex.coreProcessing.indexes.serviceDefinition.IIndexUpdateSchedulerServiceDefinition#getIndexUpdateEntries()
	 */
	public List<IIndexUpdateEntry> getIndexUpdateEntries()
	{
		// Returns the live list, not a copy, so callers that add or remove entries change this
		// definition.
		return this.indexUpdateEntries;
	}
	
	

	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	
	
    
}
