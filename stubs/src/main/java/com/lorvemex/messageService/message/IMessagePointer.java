// Stand-in for the absent framework: a client's position on a message queue.
package com.lorvemex.messageService.message;


public interface IMessagePointer {
    String getClientId();
    String getQueueName();
    long getLastAcked();
}
