// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService;


public abstract class BaseMessageServiceSession implements IMessageServiceSession {
    public BaseMessageServiceSession() { }
}
