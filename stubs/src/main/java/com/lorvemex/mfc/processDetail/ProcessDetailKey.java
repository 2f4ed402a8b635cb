// Stand-in for the absent framework: the key of a process detail, bound to XML through BaseEntityKey.
package com.lorvemex.mfc.processDetail;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessDetailKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "processDetailKey", namespace = "http://www.lorvemex.com/core")
public class ProcessDetailKey extends BaseEntityKey implements IProcessDetailKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "processDetailKey", "core");
    /** The keyed entity. */
    public static final QName KEYED_ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "processDetail", "core");

    @XmlTransient
    private String processDetailId;

    public ProcessDetailKey() { }

    public String getProcessDetailId() { return processDetailId; }

    public void setProcessDetailId(String processDetailId) {
        this.processDetailId = processDetailId;
        markDirty();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return KEYED_ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"processDetailId", processDetailId}}; }

    protected String getPrimaryId() { return processDetailId; }

    protected void setPrimaryId(String primaryId) { setProcessDetailId(primaryId); }
}
