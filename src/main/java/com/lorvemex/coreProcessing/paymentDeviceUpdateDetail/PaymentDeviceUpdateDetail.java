/*
 * A JAXB-serialised update detail that records which payment-device items to schedule: an ICC
 * reader configuration string plus four on/off flags for software, key load, data set and terminal
 * files. JAXB reads and writes the private fields directly, in the propOrder sequence. The getters
 * turn null storage into defaults: an empty string for the configuration and false for terminal
 * files. The terminal-files setter stores false as null, and its getter turns that null back into
 * false.
 */
package com.lorvemex.coreProcessing.paymentDeviceUpdateDetail;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreProcessing.updateDetail.UpdateDetail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * With field access, JAXB reads the private fields rather than the getters, so a field holding
 * null is left out of the XML instead of being written as "" or false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PaymentDeviceUpdateDetail", namespace = "http://www.lorvemex.com/core", propOrder = {"iccReaderConfiguration",
																								"software",
																								"keyLoad",
																								"dataSet",
																								"terminalFiles"})

@XmlRootElement(name = "paymentDeviceUpdateDetail", namespace = "http://www.lorvemex.com/core")
public class PaymentDeviceUpdateDetail extends UpdateDetail implements IPaymentDeviceUpdateDetail
{
	private static final long serialVersionUID = 1L;
	public static final String ENTITY_NAME = "paymentDeviceUpdateDetail";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.PaymentDeviceUpdateDetail";
	// Pairs this entity's data type name with the IPaymentDeviceUpdateDetail interface name.
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IPaymentDeviceUpdateDetail.class.getName());

	/** ICC Reader configuration containing either the name of the configuration stored in the database or the XML of the configuration. */
	private String iccReaderConfiguration = null;
	/** Schedule software update */
	private Boolean software = false;
	/** Schedule key load */
	private Boolean keyLoad = false;
	/** Schedule data set */
	private Boolean dataSet = false;
	/** Schedule terminal files. */
	private Boolean terminalFiles = null;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setIccReaderConfiguration(String iccReaderConfiguration)
	{
		this.iccReaderConfiguration = iccReaderConfiguration;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public String getIccReaderConfiguration()
	{
		// Callers never get null from this getter; the field itself stays null until the setter is
		// called.
		return this.iccReaderConfiguration == null ? "" : this.iccReaderConfiguration;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setSoftware(boolean software)
	{
		this.software = software;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean getSoftware()
	{
		return this.software;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setKeyLoad(boolean keyLoad)
	{
		this.keyLoad = keyLoad;
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean getKeyLoad()
	{
		return this.keyLoad;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDataSet(boolean dataSet)
	{
		this.dataSet = dataSet;
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean getDataSet()
	{
		return this.dataSet;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setTerminalFiles(boolean terminalFiles)
	{
		// False is stored as null rather than Boolean.FALSE, so with field access the
		// terminalFiles element appears in the XML only when the flag is true; for example,
		// setTerminalFiles(false) leaves the element out.
		this.terminalFiles = terminalFiles ? Boolean.TRUE : null;
	}
	/**
	 * {@inheritDoc}
	 */
	public boolean getTerminalFiles()
	{
		// Null reads back as false, matching the setter's encoding of false.
		return this.terminalFiles != null ? this.terminalFiles : false;
	}

	// Returns the shared constant QName for this entity type.
	@Override
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
