// Stand-in for the absent framework: a message on a queue.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IMessage<K extends IMessageKey> extends IKeyedEntity<K> {
    long getMessageId();
    String getCorrelationId();
    String getReplyTo();
    String getSender();
    void setSender(String sender) throws PropertyValidationException;
    void setDestination(String destination) throws PropertyValidationException;
    default void setSource(String source) throws PropertyValidationException {}
    void initialise(IMessage<K> other);
}
