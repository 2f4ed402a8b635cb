// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import javax.xml.namespace.QName;

public class Transform implements ITransform {
    public Transform() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "Transform");
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType("ENTITY_DATA_TYPE", Object.class);
    public String getSystemId() { return null; }
    public QName getEntityQName() { return null; }
    public IApplicationProcessDataType getEntityDataType() { return null; }
    public String getId() { return null; }
    public void setId(String id) {}
}
