// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.message;

import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import javax.xml.namespace.QName;

public class TextMessage implements ITextMessage {
    public TextMessage() { }
    public String getText() { return null; }
    public void setText(String text) throws PropertyValidationException {}
    public long getMessageId() { return 0; }
    public String getCorrelationId() { return null; }
    public String getReplyTo() { return null; }
    public String getSender() { return null; }
    public void setSender(String sender) {}
    public void setDestination(String destination) {}
    public void setSource(String source) {}
    public void initialise(IMessage other) {}
    public IEntityKey getKey() { return null; }
    public void setKeyProperties(IEntityKey key) {}
    public QName getEntityQName() { return null; }
    public IApplicationProcessDataType getEntityDataType() { return null; }
    public String getId() { return null; }
    public void setId(String id) {}
}
