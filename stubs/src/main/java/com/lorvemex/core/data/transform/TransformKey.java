// Stand-in for the absent framework: the key of a stored transform (its name or repository path, and process set).
package com.lorvemex.core.data.transform;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransformKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = TransformKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class TransformKey extends BaseEntityKey implements ITransformKey {
    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "transformKey";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    @XmlTransient
    private String name = null;
    /** "" for a transform of no particular process set. */
    @XmlTransient
    private String processSet = "";

    public TransformKey() { }

    public TransformKey(String name) { this(name, ""); }

    public TransformKey(String name, String processSet) {
        this.name = name;
        this.processSet = processSet == null ? "" : processSet;
    }

    /** The key of a transform stored under a path; separators are kept as '/'. */
    public static ITransformKey createKeyFromPath(String path) { return createKeyFromPath(path, ""); }

    /** The key of the process set's own transform stored under a path. */
    public static ITransformKey createKeyFromPath(String path, String processSet) {
        return new TransformKey(path == null ? null : path.replace('\\', '/'), processSet);
    }

    public String getName() { return name; }
    public String getProcessSet() { return processSet; }

    public QName getEntityQName() { return ENTITY_QNAME; }
    public QName getKeyedEntityQName() { return Transform.ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"name", name}, {"processSet", processSet}}; }

    protected String getPrimaryId() { return name; }

    protected void setPrimaryId(String primaryId) {
        name = primaryId;
        markDirty();
    }
}
