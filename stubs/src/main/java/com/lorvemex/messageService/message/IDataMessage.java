// Stand-in for the absent framework: a message whose body is bytes.
package com.lorvemex.messageService.message;


public interface IDataMessage<K extends IMessageKey> extends IMessage<K> {
}
