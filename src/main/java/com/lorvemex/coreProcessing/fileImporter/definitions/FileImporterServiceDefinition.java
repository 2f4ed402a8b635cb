package com.lorvemex.coreProcessing.fileImporter.definitions;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityList;
import com.lorvemex.core.entities.SimpleEntityList;
import com.lorvemex.core.services.definitions.TimedServiceDefinition;
import com.lorvemex.mfc.role.IRoleKey;
import com.lorvemex.mfc.role.RoleKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * FileImporterServiceDefinition - Manages the execution of getting files from a directory
 * and passing them into an Lorvemex process.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileImporterServiceDefinition", namespace = "http://www.lorvemex.com/core", propOrder =
{
	"sourceDirectories"
	,"roleKey"
})

@XmlRootElement(name=FileImporterServiceDefinition.ENTITY_NAME, namespace="http://www.lorvemex.com/core")

public class FileImporterServiceDefinition
	extends TimedServiceDefinition
	implements IFileImporterServiceDefinition
{
	public static final String ENTITY_NAME = "fileImporterServiceDefinition";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	private static final long serialVersionUID = 1L;

	public static final int MAX_SOURCE_DIRECTORY_LENGTH = 100;

	// Excluded from XML. Binding uses the private getSourceDirectories and setSourceDirectories
	// array property, which supplies "sourceDirectories" in propOrder.
	@XmlTransient
	private SimpleEntityList<IDirectoryDefinition> sourceDirectories = new SimpleEntityList<IDirectoryDefinition>();

	/**
	 * getSourceDirectoryList - Obtain the list of directories that are used by this service
	 */
	@Override
	public IEntityList<IDirectoryDefinition> getSourceDirectoryList()
	{
		// Returns the live list, not a copy, so caller changes reach what is later serialized.
		return sourceDirectories;
	}

	/**
	 * getSourceDirectories - Obtain an array of directories that are used by this service
	 */
	@XmlElements(value=
	{
			@XmlElement(name = DirectoryDefinition.ENTITY_NAME, type = DirectoryDefinition.class),
			@XmlElement(name = TransformDirectoryDefinition.ENTITY_NAME, type = TransformDirectoryDefinition.class),
	})
	private DirectoryDefinition[] getSourceDirectories()
	{
		// Each call builds a new array sized to the list. Arrays are covariant, so the IEntity[]
		// cast needs no copy.
		DirectoryDefinition[] retVal = new DirectoryDefinition[ sourceDirectories.size() ];
		sourceDirectories.getAsArray( (IEntity[]) retVal );
		return retVal;
	}

	/**
	 * setSourceDirectories - Override the array of source directory definitions
	 */
	private void setSourceDirectories( DirectoryDefinition[] set )
	{
		// The array from XML is put into the list through the IEntity[] view of the same array.
		sourceDirectories.populateFromArray( (IEntity[]) set );
	}

	// The field is an interface type. type=RoleKey tells binding which class to create on read.
	@XmlElement(name = "roleKey", type = RoleKey.class)
	private IRoleKey roleKey;

	/**
	 * getRoleKey - Obtain the role key that is used to give rights to the files while in the system
	 */
	@Override
	public IRoleKey getRoleKey()
	{
		return this.roleKey;
	}

	/**
	 * setRoleKey - Set the role key that is used to give rights to the files while in the system
	 */
	@Override
	public void setRoleKey( IRoleKey roleKey )
	{
		this.roleKey = roleKey;
	}

	/**
	 * getEntityQName - Obtain the qualified name (namespace + local-part) that can be used to identify this entity
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}

}
