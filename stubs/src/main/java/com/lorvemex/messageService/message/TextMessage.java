// Stand-in for the absent framework: a message whose body is text.
package com.lorvemex.messageService.message;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import javax.xml.namespace.QName;

@SuppressWarnings("rawtypes")
public class TextMessage implements ITextMessage {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "textMessage", "core");
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType("lorvemex.messageService.TextMessage", ITextMessage.class);

    private long messageId;
    private String correlationId;
    private String replyTo;
    private String sender;
    private String destination;
    private String source;
    private String text;
    private IEntityKey key;

    public TextMessage() { }
    public String getText() { return text; }
    public void setText(String text) throws PropertyValidationException { this.text = text; }
    public long getMessageId() { return messageId; }
    public String getCorrelationId() { return correlationId; }
    public String getReplyTo() { return replyTo; }
    public String getSender() { return sender; }
    public void setSender(String sender) { this.sender = sender; }
    public String getDestination() { return destination; }
    public void setDestination(String destination) { this.destination = destination; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }

    /** Takes the other message's correlation id, reply-to, sender and, from a text message, its text. */
    public void initialise(IMessage other) {
        correlationId = other.getCorrelationId();
        replyTo = other.getReplyTo();
        sender = other.getSender();
        if (other instanceof ITextMessage) {
            text = ((ITextMessage) other).getText();
        }
    }

    /** The key given by the store that holds the message; null for a message that is only sent. */
    public IEntityKey getKey() { return key; }
    public void setKeyProperties(IEntityKey key) { this.key = key; }
    public QName getEntityQName() { return ENTITY_QNAME; }
    public IApplicationProcessDataType getEntityDataType() { return ENTITY_DATA_TYPE; }
}
