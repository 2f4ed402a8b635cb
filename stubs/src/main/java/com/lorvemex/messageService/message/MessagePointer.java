// Stand-in for the absent framework: a client's position on a queue (table MessageQueue_Ptr), the last sequence it acknowledged.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.IKeyedEntity;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessagePointer", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "messagePointer", namespace = "http://www.lorvemex.com/core")
public class MessagePointer implements IMessagePointer, IKeyedEntity<MessagePointerKey> {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "messagePointer", "core");

    private String clientId;
    private String queueName;
    private long lastAcked;

    public MessagePointer() { }

    public MessagePointer(MessagePointerKey key, long lastAcked) {
        setKeyProperties(key);
        this.lastAcked = lastAcked;
    }

    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getQueueName() { return queueName; }
    public void setQueueName(String queueName) { this.queueName = queueName; }
    public long getLastAcked() { return lastAcked; }
    public void setLastAcked(long lastAcked) { this.lastAcked = lastAcked; }

    public MessagePointerKey getKey() { return new MessagePointerKey(queueName, clientId); }

    public void setKeyProperties(MessagePointerKey key) {
        queueName = key.getQueueName();
        clientId = key.getClientId();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }
}
