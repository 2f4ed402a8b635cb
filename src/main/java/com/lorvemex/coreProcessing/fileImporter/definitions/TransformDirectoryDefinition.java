/*
 * Adds a transform source string to a directory definition, with the getter returning an empty
 * string when none is set. FileImporterServiceDefinition maps the transformDirectoryDefinition
 * element in its source directory list to this class, so such entries are read back as this
 * subtype.
 */
package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * TransformDirectoryDefinition - Defines a directory that is to be processed by the file importer service
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransformDirectoryDefinition", namespace = "http://www.lorvemex.com/core", propOrder =
{
	"transformSource"
})
@XmlRootElement(name=TransformDirectoryDefinition.ENTITY_NAME, namespace="http://www.lorvemex.com/core")

public class TransformDirectoryDefinition
	extends DirectoryDefinition
	implements ITransformDirectoryDefinition
{
	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "transformDirectoryDefinition";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	private String transformSource = null;

	// Unlike the other string setters in these definitions, this one declares no length limit.
	@Override
	public void setTransformSource(String s) throws PropertyValidationException
	{
		transformSource = s;
	}

	@Override
	public String getTransformSource()
	{
		// ensure never return null
		return transformSource==null ? "" : transformSource;
	}

	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
