// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.message;


public interface IDataMessage<K extends IMessageKey> extends IMessage<K> {
}
