/*
 * A broadcast details type that carries a single ApplicationUpdateDetail, mapped by JAXB as its
 * own root element in the core namespace. The field starts as a fresh ApplicationUpdateDetail, so
 * the getter returns an object unless null was set. getEntityDataType and getEntityQName return
 * this class's static constants, which lets the process framework tell it apart from the base
 * BroadcastDetails.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.PackageInfo;
import com.lorvemex.coreProcessing.applicationUpdateDetail.ApplicationUpdateDetail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationUpdateBroadcastDetails", 
	namespace = PackageInfo.NSURI_CORE_PROCESSING,
	propOrder = {
})
@XmlRootElement(name = "applicationUpdateBroadcastDetails", namespace = PackageInfo.NSURI_CORE_PROCESSING)
public class ApplicationUpdateBroadcastDetails extends BroadcastDetails implements IApplicationUpdateBroadcastDetails {

	private static final Logger logger = Logger.getLogger(ApplicationUpdateBroadcastDetails.class);
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "applicationUpdateBroadcastDetails";
	public static final QName ENTITY_QNAME = new QName(PackageInfo.NSURI_CORE_PROCESSING, ENTITY_NAME, PackageInfo.PREFIX_CORE_PROCESSING);
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ApplicationUpdateBroadcastDetails";
	// Pairs the data type name with the interface name, so processes look this type up by
	// IApplicationUpdateBroadcastDetails rather than by the concrete class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IApplicationUpdateBroadcastDetails.class.getName());
	
	/* Member Variables */
	private ApplicationUpdateDetail applicationUpdateDetail = new ApplicationUpdateDetail();

	/* Methods */
	
	@Override
	public void setApplicationUpdateDetail(ApplicationUpdateDetail applicationUpdateDetail) {
		// Replaces the held detail outright; a null argument is stored as is and later returned by
		// the getter.
		this.applicationUpdateDetail = applicationUpdateDetail;
	}

	@Override
	public ApplicationUpdateDetail getApplicationUpdateDetail() {
		return this.applicationUpdateDetail;
	}

	@Override
	public IApplicationProcessDataType getEntityDataType() {
		// Returns the shared static instance, so every object of this class reports the same data
		// type.
		return ENTITY_DATA_TYPE;
	}
	
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
