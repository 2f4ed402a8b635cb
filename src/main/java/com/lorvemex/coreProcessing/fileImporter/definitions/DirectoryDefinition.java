/*
 * Holds one source directory for the file importer as an XML-bound entity: a directory path that
 * also serves as its key, an optional sub-directory pattern and an optional maximum depth. The
 * string getters turn null into an empty string, while the depth getter can return null. getKey
 * and setKeyProperties move the directory value between this object and a DirectoryDefinitionKey.
 */
package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateInteger;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * DirectoryDefinition - Defines a directory that is to be processed by the file importer service
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DirectoryDefinition", namespace = "http://www.lorvemex.com/core", propOrder =
{
	"directory"
	,"subDirectoryPattern"
	,"maxSubDirectoryDepth"
})

@XmlRootElement(name=DirectoryDefinition.ENTITY_NAME, namespace="http://www.lorvemex.com/core")

public class DirectoryDefinition implements IDirectoryDefinition
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "directoryDefinition";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.DirectoryDefinition";

	// Registers this type under its data type name, paired with the class name of
	// IDirectoryDefinition rather than of this class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE
	= new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IDirectoryDefinition.class.getName());

	public static final int MAX_DIRECTORY_LENGTH = 100;

	private String directory = null;
	private String subDirectoryPattern = null;
	private Integer maxSubDirectoryDepth = null;

	// Marked transient, so the id is neither written to nor read from the XML form.
	@XmlTransient
	private String id = null;

	// The annotations mark the directory as the key property with a length of 1 to
	// MAX_DIRECTORY_LENGTH characters; the body stores the value without checking it.
	@Key
	@ValidateString(maxLength=MAX_DIRECTORY_LENGTH, minLength=1)
	@Override
	public void setDirectory(String s) throws com.lorvemex.core.entities.PropertyValidationException
	{
		directory = s;
	}

	@Override
	public String getDirectory()
	{
		// ensure never return null
		return directory==null ? "" : directory;
	}

	@ValidateString(maxLength=MAX_DIRECTORY_LENGTH)
	@Override
	public void setSubDirectoryPattern(String subDirectoryPattern) throws com.lorvemex.core.entities.PropertyValidationException
	{
		this.subDirectoryPattern = subDirectoryPattern;
	}

	@Override
	public String getSubDirectoryPattern()
	{
		// ensure never return null
		return subDirectoryPattern==null ? "" : subDirectoryPattern;
	}

	// A depth of 0 meets the declared minimum but ends up as null, so the getter cannot tell 0
	// from unset; setting 3 and then 0 leaves null.
	@Override
	@ValidateInteger(minValue=0)
	public void setMaxSubDirectoryDepth(
			Integer maxSubDirectoryDepth) throws PropertyValidationException
	{
		// a depth of zero is stored as null
		this.maxSubDirectoryDepth = (maxSubDirectoryDepth!=null && maxSubDirectoryDepth==0) ? null : maxSubDirectoryDepth;
	}

	@Override
	public Integer getMaxSubDirectoryDepth()
	{
		return this.maxSubDirectoryDepth;
	}

	/**
	 * getKey - Obtain the key for this object
	 */
	@Override
	public IDirectoryDefinitionKey getKey()
	{
		// Built from the raw field, not getDirectory, so an unset directory gives a key holding
		// null rather than an empty string.
		IDirectoryDefinitionKey retVal = new DirectoryDefinitionKey( directory );
		return retVal;
	}

	/**
	 * setKeyProperties - Set the properties of this object required to source the primary key
	 */
	@Override
	public void setKeyProperties(IDirectoryDefinitionKey key)
	{
		// Writes the field directly, skipping setDirectory and its declared length rules; a null
		// key throws NullPointerException.
		this.directory = key.getDirectory();
	}

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}


}
