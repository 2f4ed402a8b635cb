/*
 * Extends a directory definition with a process id whose annotation declares at most
 * MAX_PROCESS_ID_LENGTH characters, and keeps the parent's key, built from the directory alone.
 */
package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessDirectoryDefinition", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name=ProcessDirectoryDefinition.ENTITY_NAME, namespace="http://www.lorvemex.com/core")

public class ProcessDirectoryDefinition extends DirectoryDefinition
	implements IProcessDirectoryDefinition
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "processDirectoryDefinition";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public static final int MAX_PROCESS_ID_LENGTH = 200;

	/**
	 * Not part of the key, so two definitions with the same directory but different process ids
	 * give keys with the same directory component.
	 */
	private String processId = null;

	@ValidateString(maxLength=MAX_PROCESS_ID_LENGTH)
	@Override
	public void setProcessId(String s) throws PropertyValidationException
	{
		processId = s;
	}

	@Override
	public String getProcessId()
	{
		// ensure never return null
		return processId==null ? "" : processId;
	}

	/**
	 * Overridden so this subtype reports its own QName instead of the one from
	 * DirectoryDefinition.
	 */
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
