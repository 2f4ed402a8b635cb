// Stand-in for the absent framework: the key of a client's pointer on a message queue, bound to XML through BaseEntityKey.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessagePointerKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "messagePointerKey", namespace = "http://www.lorvemex.com/core")
public class MessagePointerKey extends BaseEntityKey implements IMessagePointerKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "messagePointerKey", "core");

    @XmlTransient
    private String queueName;
    @XmlTransient
    private String clientId;

    public MessagePointerKey() { }

    public MessagePointerKey(String queueName, String clientId) {
        this.queueName = queueName;
        this.clientId = clientId;
    }

    public String getQueueName() { return queueName; }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
        markDirty();
    }

    public String getClientId() { return clientId; }

    public void setClientId(String clientId) {
        this.clientId = clientId;
        markDirty();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return MessagePointer.ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"queueName", queueName}, {"clientId", clientId}}; }

    protected String getPrimaryId() { return queueName; }

    protected void setPrimaryId(String primaryId) { setQueueName(primaryId); }
}
