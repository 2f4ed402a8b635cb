/*
 * Defines the fault that the broadcast web service raises. JAXB marshals it from its fields as a
 * broadcastInvokeFault element in the core namespace, and JAX-WS declares it as a web fault. Its
 * constructors pass an error code and message to the XMLException superclass. It reports a fixed
 * qualified name and process data type so that it can be handled as an entity.
 */
package com.lorvemex.coreProcessing.broadcast.service;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;
import javax.xml.ws.WebFault;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BroadcastInvokeFault", namespace = "http://www.lorvemex.com/core", propOrder = {})
@XmlRootElement(namespace = "http://www.lorvemex.com/core", name = "broadcastInvokeFault")
@WebFault(name = "broadcastInvokeFault", targetNamespace = "http://www.lorvemex.com/core")
public class BroadcastInvokeFault extends XMLException implements IBroadcastInvokeFault {
	private static final Logger logger = Logger.getLogger(BroadcastInvokeFault.class);
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "broadcastInvokeFault";
	// The element name uses the core namespace with the prefix "core", matching the XmlRootElement
	// and WebFault annotations above.
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.core.BroadcastInvokeFault";
	// This data type ties the type name to the interface class name rather than to this concrete
	// class.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
			ENTITY_DATA_TYPE_NAME, IBroadcastInvokeFault.class.getName());
	
	// JAXB needs a no-argument constructor to create the fault when it unmarshals one.
	public BroadcastInvokeFault() {
	}
	
	// The code is a machine-readable key such as FAILED_TO_LOAD_BROADCAST_STATUS, and the message
	// is text for people to read.
	public BroadcastInvokeFault(final String code, final String message) {
		super(code, message);
	}

    public BroadcastInvokeFault(final String message) {
        super(message);
    }
	
	// Every instance returns the same shared constant.
	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}

	
	
}
