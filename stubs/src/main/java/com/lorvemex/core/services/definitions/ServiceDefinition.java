// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.services.definitions;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import java.util.Date;
import javax.xml.namespace.QName;

public class ServiceDefinition implements IServiceDefinition {
    public ServiceDefinition() { }
    public Date getLastUpdated() { return null; }
    public void setLastUpdated(Date lastUpdated) throws PropertyValidationException {}
    public QName getEntityQName() { return null; }
    public IApplicationProcessDataType getEntityDataType() { return null; }
    public String getId() { return null; }
    public void setId(String id) {}
}
