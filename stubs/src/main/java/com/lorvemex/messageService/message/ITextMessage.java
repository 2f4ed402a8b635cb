// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.PropertyValidationException;

public interface ITextMessage<K extends IMessageKey> extends IMessage<K> {
    String getText();
    void setText(String text) throws PropertyValidationException;
}
