// Stand-in for the absent framework: a client's position on a message queue: the last message it acknowledged.
package com.lorvemex.messageService.message;

import javax.xml.namespace.QName;

public class MessagePointer implements IMessagePointer {
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "messagePointer", "core");

    private String clientId;
    private String queueName;
    private long lastAcked;

    public MessagePointer() { }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getQueueName() { return queueName; }
    public void setQueueName(String queueName) { this.queueName = queueName; }
    /** The sequence id of the last message acknowledged. */
    public long getLastAcked() { return lastAcked; }
    public void setLastAcked(long lastAcked) { this.lastAcked = lastAcked; }
}
