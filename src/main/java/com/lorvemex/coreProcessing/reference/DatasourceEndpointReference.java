/*
 * Holds a JAXB-mapped reference to a datasource by name and optionally by full IDatasourceDef,
 * plus a dynamic flag and a monitoring tag. Getters turn an unset name and flag into an empty
 * string and false. resolve ignores the evaluator and returns a shallow copy built by the copy
 * constructor, so the copy shares the same IDatasourceDef object.
 */
package com.lorvemex.coreProcessing.reference;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.config.DatasourceDef;
import com.lorvemex.core.config.IDatasourceDef;
import com.lorvemex.core.el.IApplicationProcessELEvaluator;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.core.utilities.Logger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Reference to a database datasource that may be used in connections when defining process flows.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasourceEndpointReference", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name=DatasourceEndpointReference.ENTITY_NAME, namespace="http://www.lorvemex.com/core")
public class DatasourceEndpointReference implements IDatasourceEndpointReference
{
	private static final Logger logger = Logger.getLogger(DatasourceEndpointReference.class);

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "datasourceEndpointReference";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.reference.DatasourceEndpointReference";
	/**
	 * The data type pairs this class's type name with the interface's class name, not this
	 * class's.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(DatasourceEndpointReference.ENTITY_DATA_TYPE_NAME, IDatasourceEndpointReference.class.getName());

	private String datasourceName = null;

	/**
	 * JAXB cannot instantiate an interface, so the element type names the concrete DatasourceDef
	 * class for unmarshalling.
	 */
	@XmlElement(type=com.lorvemex.core.config.DatasourceDef.class)
	private IDatasourceDef datasource = null;

	/**
	 * Kept as a Boolean so an unset flag stays null, which JAXB leaves out of the XML;
	 * getIsDynamicEndpoint reports it as false.
	 */
	private Boolean isDynamicEndpoint = null;

	private String monitoringTag = null;

	public DatasourceEndpointReference()
	{
	}

	/**
	 * Copies the name, the dynamic flag, the monitoring tag (when the source is a DatasourceEndpointReference)
	 * and the same IDatasourceDef object reference.
	 */
	public DatasourceEndpointReference(IDatasourceEndpointReference source)
	{
		this.datasourceName = source.getDatasourceName();
		this.datasource = source.getDatasource();
		// The source's getter already maps null to false, so a copy always holds a non-null flag
		// and will marshal an explicit false.
		this.isDynamicEndpoint = source.getIsDynamicEndpoint();
		// The monitoring tag is not on the interface, so copying from any other implementation
		// leaves the tag null.
		if (source instanceof DatasourceEndpointReference) {
			this.monitoringTag = ((DatasourceEndpointReference) source).getMonitoringTag();
		}
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.reference.IDatasourceEndpointReference#setDatasourceName(java.lang.String)
	 */
	@Override
	public void setDatasourceName(String datasourceName) throws PropertyValidationException
	{
		this.datasourceName = datasourceName;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.reference.IDatasourceEndpointReference#getDatasourceName()
	 */
	@Override
	public String getDatasourceName()
	{
		// Null becomes an empty string so callers never see null from this getter.
		return this.datasourceName == null ? "" : this.datasourceName;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.reference.IDatasourceEndpointReference#setDatasource(com.lorvemex.core.config.IDatasourceDef)
	 */
	@Override
	public void setDatasource(IDatasourceDef datasource) throws PropertyValidationException
	{
		this.datasource = datasource;
	}

	/* (non-Javadoc)
	 * @see com.lorvemex.coreProcessing.reference.IDatasourceEndpointReference#getDatasource()
	 */
	@Override
	public IDatasourceDef getDatasource()
	{
		return this.datasource;
	}

	public void setIsDynamicEndpoint(boolean isDynamicEndpoint) {
		this.isDynamicEndpoint = isDynamicEndpoint;
	}

	@Override
	public boolean getIsDynamicEndpoint() {
		return this.isDynamicEndpoint == null ? false : this.isDynamicEndpoint.booleanValue();
	}

	public String getMonitoringTag() {
		return monitoringTag;
	}

	public void setMonitoringTag(String monitoringTag) {
		this.monitoringTag = monitoringTag;
	}

	public QName getEntityQName()
	{
		return DatasourceEndpointReference.ENTITY_QNAME;
	}

	/**
	 * The evaluator is not used; the result is a new reference with the same field values, so
	 * later changes to the copy's name, flag or tag leave this one unchanged.
	 */
	public IEndpointReference resolve(IApplicationProcessELEvaluator evaluator) {
		IDatasourceEndpointReference copy = new DatasourceEndpointReference(this);
		return copy;
	}
}
