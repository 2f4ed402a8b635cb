// Stand-in for the absent framework: the key of a queue pointer, its queue and client.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.BaseEntityKey;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessagePointerKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "messagePointerKey", namespace = "http://www.lorvemex.com/core")
public class MessagePointerKey extends BaseEntityKey implements IMessagePointerKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "messagePointerKey", "core");

    private String queueName;
    private String clientId;

    public MessagePointerKey() { }

    public MessagePointerKey(String queueName, String clientId) {
        this.queueName = queueName;
        this.clientId = clientId;
    }

    public String getQueueName() { return queueName; }
    public String getClientId() { return clientId; }

    public QName getEntityQName() { return ENTITY_QNAME; }
    public QName getKeyedEntityQName() { return MessagePointer.ENTITY_QNAME; }

    public String[][] getComponents() {
        return new String[][] { { "queueName", queueName }, { "clientId", clientId } };
    }

    protected String getPrimaryId() { return queueName + "|" + clientId; }

    protected void setPrimaryId(String primaryId) {
        int bar = primaryId.indexOf('|');
        queueName = primaryId.substring(0, bar);
        clientId = primaryId.substring(bar + 1);
    }
}
