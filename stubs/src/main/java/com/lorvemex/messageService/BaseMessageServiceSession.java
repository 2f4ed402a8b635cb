// Stand-in for the absent framework: the base of message-service sessions.
package com.lorvemex.messageService;


public abstract class BaseMessageServiceSession implements IMessageServiceSession {
    public BaseMessageServiceSession() { }
}
