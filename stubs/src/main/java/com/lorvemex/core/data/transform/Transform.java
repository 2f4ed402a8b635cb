// Stand-in for the absent framework: the transform (XSLT) entity, stored by name and optional process set.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;

import java.io.StringReader;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Transform", namespace = "http://www.lorvemex.com/core", propOrder = {"name", "processSet", "xslt"})
@XmlRootElement(name = Transform.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class Transform implements ITransform, IKeyedEntity<IEntityKey> {
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "transform";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
            new ApplicationProcessDataType("lorvemex.core.data.Transform", ITransform.class);

    private String name = null;
    private String processSet = "";
    /** The stylesheet's text. */
    private String xslt = null;

    public Transform() { }

    public Transform(String name, String processSet, String xslt) {
        this.name = name;
        this.processSet = processSet == null ? "" : processSet;
        this.xslt = xslt;
    }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getProcessSet() { return processSet; }
    public void setProcessSet(String processSet) { this.processSet = processSet == null ? "" : processSet; }
    public String getXslt() { return xslt; }
    public void setXslt(String xslt) { this.xslt = xslt; }

    /** A stored transform is known by its name. */
    public String getSystemId() { return name; }

    /** The stylesheet as the XSLT processor reads it. */
    public Source getSource() { return new StreamSource(new StringReader(xslt == null ? "" : xslt), getSystemId()); }

    public IEntityKey getKey() { return new TransformKey(name, processSet); }

    public void setKeyProperties(IEntityKey key) {
        name = ((TransformKey) key).getName();
        processSet = ((TransformKey) key).getProcessSet();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }
    public IApplicationProcessDataType getEntityDataType() { return ENTITY_DATA_TYPE; }

    @Override
    public String toString() { return getClass().getSimpleName() + "[" + getSystemId() + "]"; }
}
