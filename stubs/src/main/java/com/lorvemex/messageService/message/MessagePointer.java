// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.message;

import javax.xml.namespace.QName;

public class MessagePointer implements IMessagePointer {
    public MessagePointer() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "MessagePointer");
    public String getClientId() { return null; }
    public String getQueueName() { return null; }
    public long getLastAcked() { return 0; }
}
