/*
 * Marks a file importer service definition whose files are passed into a process; it inherits
 * everything from FileImporterServiceDefinition and differs only in its XML element name and
 * entity QName.
 */
package com.lorvemex.coreProcessing.fileImporter.definitions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * FileImporterProcessServiceDefinition - Manages the execution of getting files from a directory
 * and passing them into an Lorvemex process.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileImporterProcessServiceDefinition", namespace = "http://www.lorvemex.com/core")

@XmlRootElement(name=FileImporterProcessServiceDefinition.ENTITY_NAME, namespace="http://www.lorvemex.com/core")

public class FileImporterProcessServiceDefinition
	extends FileImporterServiceDefinition
	implements IFileImporterProcessServiceDefinition
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "fileImporterProcessServiceDefinition";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	/**
	 * Overridden so instances report this element name rather than the parent's
	 * fileImporterServiceDefinition.
	 */
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
