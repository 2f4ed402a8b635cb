// Stand-in for the absent framework: a message queue in use, with the next message id it hands out.
package com.lorvemex.messageService.activeQueue;

import javax.xml.namespace.QName;

public class ActiveQueue {
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "activeQueue", "core");

    public ActiveQueue() { }
}
