// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.activeQueue;

import javax.xml.namespace.QName;

public class ActiveQueue {
    public ActiveQueue() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "ActiveQueue");
}
