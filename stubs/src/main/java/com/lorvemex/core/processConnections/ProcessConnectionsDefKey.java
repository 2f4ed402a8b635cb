// Stand-in for the absent framework: the key of a process-connections definition, bound to XML through BaseEntityKey.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProcessConnectionsDefKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "processConnectionsDefKey", namespace = "http://www.lorvemex.com/core")
public class ProcessConnectionsDefKey extends BaseEntityKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "processConnectionsDefKey", "core");
    /** The keyed entity, a process-connections definition. */
    public static final QName KEYED_ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "processConnectionsDef", "core");

    @XmlTransient
    private String processConnectionsDefId;

    public ProcessConnectionsDefKey() { }

    public ProcessConnectionsDefKey(String id) { this.processConnectionsDefId = id; }

    public String getProcessConnectionsDefId() { return processConnectionsDefId; }

    public void setProcessConnectionsDefId(String processConnectionsDefId) {
        this.processConnectionsDefId = processConnectionsDefId;
        markDirty();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return KEYED_ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"processConnectionsDefId", processConnectionsDefId}}; }

    protected String getPrimaryId() { return processConnectionsDefId; }

    protected void setPrimaryId(String primaryId) { setProcessConnectionsDefId(primaryId); }
}
