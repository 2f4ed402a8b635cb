package com.lorvemex.coreProcessing.updateLog;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Represents a single entry in the ApplicationUpdateLog relating to the deletion of a file.   
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="FileDeleteUpdateLogEntry", 
		namespace="http://www.lorvemex.com/core",
		propOrder={"filename"}
)
@XmlRootElement(name=FileDeleteUpdateLogEntry.ENTITY_NAME, 
	namespace="http://www.lorvemex.com/core")
public class FileDeleteUpdateLogEntry extends ApplicationUpdateLogEntry
	implements IFileDeleteUpdateLogEntry {
	
	private static final Logger logger = Logger.getLogger(FileDeleteUpdateLogEntry.class);

	private static final long serialVersionUID = 1L;
	
	/**
	 * The name of the entity this object represents.
	 */
	public static final String ENTITY_NAME = "fileDeleteUpdateLogEntry";
	
	/**
	 * The qualified entity name for this object.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The Data Type name for this Entity.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.FileDeleteUpdateLogEntry";
	
	/**
	 * The Data Type for this Entity.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
		new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IFileDeleteUpdateLogEntry.class.getName());

	private String filename;
	
	// super() leaves the shared entry fields unset, and the filename starts unset as well.
	public FileDeleteUpdateLogEntry() {
		super();
		filename = null;
	}

	@Override
	public void setFilename(String filename) throws PropertyValidationException 
	{
		this.filename = filename;
	}

	@Override
	public String getFilename() {
		// An unset filename reads as "", never null.
		return null == filename ? "" : filename;
	}

	// Overridden so a delete entry reports its own data type, not the base entry's type.
	@Override
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	// Overridden so a delete entry is identified by fileDeleteUpdateLogEntry rather than the base
	// entry's name.
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
}
