// Stand-in for the absent framework: the settings of a service, an entity bound to XML.
package com.lorvemex.core.services.definitions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** Subclasses name their own entity; the base holds the id and the time of the last change. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceDefinition", namespace = "http://www.lorvemex.com/core")
public class ServiceDefinition implements IServiceDefinition {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "serviceDefinition", "core");
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType("lorvemex.core.services.ServiceDefinition", IServiceDefinition.class);

    private String id;
    private Date lastUpdated;

    public ServiceDefinition() { }
    public Date getLastUpdated() { return lastUpdated; }
    public void setLastUpdated(Date lastUpdated) throws PropertyValidationException { this.lastUpdated = lastUpdated; }
    public QName getEntityQName() { return ENTITY_QNAME; }
    public IApplicationProcessDataType getEntityDataType() { return ENTITY_DATA_TYPE; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
