/*
 * A JAXB-mapped entity that says where and how an application update is fetched: a credentials ID,
 * a storage type, a content URL and an update package, written in the core namespace in that
 * element order. The two string getters return an empty string in place of null. The storage type
 * and the package are returned as stored, so passing null to their setters makes their getters
 * return null. Static QName and data type constants identify the entity to the process framework,
 * and getEntityQName returns the shared QName.
 */
package com.lorvemex.coreProcessing.applicationUpdateDetail;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.PackageInfo;
import com.lorvemex.coreProcessing.updateDetail.UpdateDetail;
import com.lorvemex.coreProcessing.updatePackage.UpdatePackage;

import java.lang.invoke.MethodHandles;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * propOrder names the fields of this class exactly, so renaming or adding a mapped field means
 * updating this list too, or JAXB rejects the class when it builds its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationUpdateDetail", namespace = PackageInfo.NSURI_CORE_PROCESSING,
            propOrder = {"accountCredentialsID", "storageType", "contentUrl", "updatePackage"})
@XmlRootElement(name = "applicationUpdateDetail", namespace = PackageInfo.NSURI_CORE_PROCESSING)
public class ApplicationUpdateDetail extends UpdateDetail implements IApplicationUpdateDetail {

	/* Static Declarations */

    @SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(MethodHandles.lookup().lookupClass());
    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "applicationUpdateDetail";
    public static final QName ENTITY_QNAME = new QName(PackageInfo.NSURI_CORE_PROCESSING, ENTITY_NAME, PackageInfo.PREFIX_CORE_PROCESSING);
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ApplicationUpdateDetail";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = 
			new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IApplicationUpdateDetail.class.getName());

    /* Member Variables */
	
    private String accountCredentialsID = null;
	// JAXB builds instances through the no-arg constructor, so a document with no storageType
	// element keeps this default.
	private ApplicationUpdateDetailStorageType storageType = ApplicationUpdateDetailStorageType.LORVEMEX_DOWNLOAD_SITE;
	private String contentUrl = null;
	// Starts non-null so callers can use getUpdatePackage without a null check unless
	// setUpdatePackage(null) was called.
	private UpdatePackage updatePackage = new UpdatePackage();
	
	/* Methods */

	@Override
	public void setAccountCredentialsID(String accountCredentialsID) {
		this.accountCredentialsID = accountCredentialsID;
	}

	@Override
	public String getAccountCredentialsID() {
		// Unset or null credentials come back as "", so callers test for emptiness rather than
		// null.
		return this.accountCredentialsID == null ? "" : this.accountCredentialsID;
	}
	
	@Override
	public void setStorageType(ApplicationUpdateDetailStorageType storageType) {
		this.storageType = storageType;
	}
	
	@Override
	public ApplicationUpdateDetailStorageType getStorageType() {
		return this.storageType;
	}
	
	@Override
	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}
	
	@Override
	public String getContentUrl() {
		return this.contentUrl == null ? "" : this.contentUrl;
	}
	
	@Override
	public void setUpdatePackage(UpdatePackage updatePackage) {
		this.updatePackage = updatePackage;
	}
	
	@Override
	public UpdatePackage getUpdatePackage() {
		return this.updatePackage;
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
	
}
