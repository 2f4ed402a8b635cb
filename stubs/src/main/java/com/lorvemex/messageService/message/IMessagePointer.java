// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.message;


public interface IMessagePointer {
    String getClientId();
    String getQueueName();
    long getLastAcked();
}
