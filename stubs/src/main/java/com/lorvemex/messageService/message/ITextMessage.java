// Stand-in for the absent framework: a message whose body is text.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.PropertyValidationException;

public interface ITextMessage<K extends IMessageKey> extends IMessage<K> {
    String getText();
    void setText(String text) throws PropertyValidationException;
}
