// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService;


public interface IMessageQueue<T> {
}
