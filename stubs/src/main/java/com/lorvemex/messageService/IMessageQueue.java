// Stand-in for the absent framework: a message queue.
package com.lorvemex.messageService;


public interface IMessageQueue<T> {
}
