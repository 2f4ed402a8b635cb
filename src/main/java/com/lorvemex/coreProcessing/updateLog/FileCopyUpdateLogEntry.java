/*
 * Extends the base update log entry with a source and a target filename for a file copy or
 * replace. In the JAXB mapping, propOrder covers only the two new fields, and the inherited
 * base-class elements come before them in the XML. Both filename getters return "" when unset.
 * Overriding the data type and qualified name makes an instance identify as a file-copy entry, not
 * a plain one.
 */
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
 * Represents a single entry in the ApplicationUpdateLog relating to the copying of a file.  
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="FileCopyUpdateLogEntry", 
		namespace="http://www.lorvemex.com/core",
		propOrder={
			"sourceFilename",
			"targetFilename"
		}
)
@XmlRootElement(name=FileCopyUpdateLogEntry.ENTITY_NAME, 
	namespace="http://www.lorvemex.com/core")
public class FileCopyUpdateLogEntry extends ApplicationUpdateLogEntry
	implements IFileCopyUpdateLogEntry {
	
	private static final Logger logger = Logger.getLogger(FileCopyUpdateLogEntry.class);

	private static final long serialVersionUID = 1L;
	
	/**
	 * The name of the entity this object represents.
	 */
	public static final String ENTITY_NAME = "fileCopyUpdateLogEntry";
	
	/**
	 * The qualified entity name for this object.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * The Data Type name for this Entity.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.FileCopyUpdateLogEntry";
	
	/**
	 * The Data Type for this Entity.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
		new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IFileCopyUpdateLogEntry.class.getName());

	private String sourceFilename;
	private String targetFilename;
	
	// super() first nulls the inherited line number, date, operation and status.
	public FileCopyUpdateLogEntry() {
		super();
		sourceFilename = null;
		targetFilename = null;
	}

	@Override
	public void setSourceFilename(String sourceFilename) throws PropertyValidationException 
	{
		this.sourceFilename = sourceFilename;
	}

	@Override
	public String getSourceFilename() {
		// An unset source reads as "", never null.
		return null == sourceFilename ? "" : sourceFilename;
	}

	@Override
	public void setTargetFilename(String targetFilename) throws PropertyValidationException 
	{
		this.targetFilename = targetFilename;
	}

	@Override
	public String getTargetFilename() {
		// The target follows the same rule; for a replace it names the file being overwritten.
		return null == targetFilename ? "" : targetFilename;
	}

	// Returns this subclass's constant in place of the base class's value, so the reported data
	// type follows the runtime class.
	@Override
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	@Override
	public QName getEntityQName() {
		// This matches @XmlRootElement, which uses the element name fileCopyUpdateLogEntry.
		return ENTITY_QNAME;
	}
	
}
