// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.BaseEntityKey;
import javax.xml.namespace.QName;

public class MessagePointerKey extends BaseEntityKey implements IMessagePointerKey {
    public MessagePointerKey() { }
    public MessagePointerKey(String clientId, String queueName) { }
    public QName getEntityQName() { return null; }
    public QName getKeyedEntityQName() { return null; }
    public String[][] getComponents() { return null; }
    protected String getPrimaryId() { return null; }
    protected void setPrimaryId(String primaryId) {}
}
