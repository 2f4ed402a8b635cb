// Stand-in for the absent framework: an XSLT transform, found by its system id (the stylesheet's location).
package com.lorvemex.core.data.transform;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import javax.xml.namespace.QName;

public class Transform implements ITransform {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "transform", "core");
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType("lorvemex.core.data.Transform", ITransform.class);

    private String id;
    private String systemId;

    public Transform() { }
    public String getSystemId() { return systemId; }
    public void setSystemId(String systemId) { this.systemId = systemId; }
    public QName getEntityQName() { return ENTITY_QNAME; }
    public IApplicationProcessDataType getEntityDataType() { return ENTITY_DATA_TYPE; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
