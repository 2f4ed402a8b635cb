// Stand-in for the absent framework: the key of a stored transform: its path, under a process set or not.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** A transform of a process set is stored under the path processSet/path. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransformKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "transformKey", namespace = "http://www.lorvemex.com/core")
public class TransformKey extends BaseEntityKey implements ITransformKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "transformKey", "core");

    @XmlTransient
    private String path;

    public TransformKey() { }

    public TransformKey(String path) { this.path = path; }

    public static ITransformKey createKeyFromPath(String path) { return new TransformKey(path); }

    public static ITransformKey createKeyFromPath(String path, String processSet) {
        return new TransformKey(processSet == null || processSet.isEmpty() ? path : processSet + "/" + path);
    }

    public String getPath() { return path; }

    public void setPath(String path) {
        this.path = path;
        markDirty();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return Transform.ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"path", path}}; }

    protected String getPrimaryId() { return path; }

    protected void setPrimaryId(String primaryId) { setPath(primaryId); }
}
