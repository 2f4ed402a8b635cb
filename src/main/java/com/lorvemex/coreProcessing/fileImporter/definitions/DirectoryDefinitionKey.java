/*
 * Identifies a DirectoryDefinition by its directory string alone, and hands it to the base key
 * class as both the primary id and the single key component. Changes made through setDirectory,
 * including those from setPrimaryId, mark the key dirty; the constructors do not.
 */
package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * DirectoryDefinitionKey - key for a directory
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DirectoryDefinitionKey", namespace = "http://www.lorvemex.com/core")

@XmlRootElement(name=DirectoryDefinitionKey.ENTITY_NAME, namespace="http://www.lorvemex.com/core")

public class DirectoryDefinitionKey extends BaseEntityKey implements IDirectoryDefinitionKey
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "directoryDefinitionKey";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Starts as an empty string under the no-argument constructor, but the one-argument
	 * constructor can store null.
	 */
	@XmlTransient
	private String directory = "";

	public DirectoryDefinitionKey()
	{
		super();
	}

	public DirectoryDefinitionKey(String directory)
	{
		super();
		this.directory = directory;
	}

	/**
	 * Returns the QName of the entity this key identifies, unlike getEntityQName, which returns
	 * the key's own.
	 */
	public QName getKeyedEntityQName()
	{
		return DirectoryDefinition.ENTITY_QNAME;
	}

	/**
	 * Set the value of the directory key
	 */
	@Key
	@ValidateString(maxLength = DirectoryDefinition.MAX_DIRECTORY_LENGTH, minLength = 1)
	@Override
	public void setDirectory(String s) throws PropertyValidationException
	{
		this.directory = s;
		this.markDirty();
	}

	/**
	 * Return the value of the directory key
	 */
	@Override
	public String getDirectory()
	{
		return directory;
	}

	/**
	 * getComponents - Obtain a map of the unique components of the key
	 */
	@Override
	public String[][] getComponents()
	{
		// One row pairing the property name with its value, e.g. {{"directory", "/in"}} for a key
		// on directory /in.
		String[][] components =
		{
				{IDirectoryDefinition.PROPERTY_DIRECTORY, directory},
		};

		return components;
	}

	protected String getPrimaryId()
	{
		return this.getDirectory();
	}

	protected void setPrimaryId(String string) throws PropertyValidationException
	{
		this.setDirectory(string);
	}

	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

}
