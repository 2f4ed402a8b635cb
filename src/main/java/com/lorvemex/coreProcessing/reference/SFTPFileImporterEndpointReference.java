/*
 * Extends the file importer endpoint reference with a remote folder and its own XML element name
 * and QName, so it marshals as sftpFileImporterEndpointReference in the core namespace.
 */
package com.lorvemex.coreProcessing.reference;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.fileImporter.reference.FileImporterEndpointReference;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Reference to an SFTP location that may be imported as part of a process flow.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SFTPFileImporterEndpointReference", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=SFTPFileImporterEndpointReference.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class SFTPFileImporterEndpointReference extends FileImporterEndpointReference implements ISFTPFileImporterEndpointReference
{
	private static final Logger logger = Logger.getLogger(SFTPFileImporterEndpointReference.class);

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "sftpFileImporterEndpointReference";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.reference.SFTPFileImporterEndpointReference";
	/**
	 * Registered under this class's type name but the ISFTPFileImporterEndpointReference interface
	 * name, matching how DatasourceEndpointReference declares its data type.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(SFTPFileImporterEndpointReference.ENTITY_DATA_TYPE_NAME, ISFTPFileImporterEndpointReference.class.getName());

	/**
	 * With field access JAXB marshals this field directly; a null folder is left out of the XML.
	 */
	private String remoteFolder;

	/* (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.reference.ISFTPFileImporterEndpointReference#getEntityQName()
	 */
	@Override
	public QName getEntityQName()
	{
		// Overrides the inherited QName so callers identify this entity as the SFTP variant rather
		// than the base file importer.
		return ENTITY_QNAME;
	}

	@Override
	public String getRemoteFolder() {
		return this.remoteFolder;
	}

	@Override
	public void setRemoteFolder(String subFolder) {
		// The subFolder argument is stored as given, with no trimming or null check.
		this.remoteFolder = subFolder;
	}
}
