// Stand-in for the absent framework: the key of what a recipient has received from a source, bound to XML through BaseEntityKey.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecipientSequenceNumberStatusKey")
@XmlRootElement(name = "recipientSequenceNumberStatusKey")
public class RecipientSequenceNumberStatusKey extends BaseEntityKey implements IRecipientSequenceNumberStatusKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "recipientSequenceNumberStatusKey", "core");

    @XmlTransient
    private String recipient;
    @XmlTransient
    private String source;
    @XmlTransient
    private String sourceApplication;
    @XmlTransient
    private String topic;

    public RecipientSequenceNumberStatusKey() { }

    public RecipientSequenceNumberStatusKey(String recipient, String source, String sourceApplication, String topic) {
        this.recipient = recipient;
        this.source = source;
        this.sourceApplication = sourceApplication;
        this.topic = topic;
    }

    public String getRecipient() { return recipient; }
    public void setRecipient(String recipient) { this.recipient = recipient; markDirty(); }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; markDirty(); }
    public String getSourceApplication() { return sourceApplication; }
    public void setSourceApplication(String sourceApplication) { this.sourceApplication = sourceApplication; markDirty(); }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; markDirty(); }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return RecipientSequenceNumberStatus.ENTITY_QNAME; }

    public String[][] getComponents() {
        return new String[][] {{"recipient", recipient}, {"source", source}, {"sourceApplication", sourceApplication}, {"topic", topic}};
    }

    protected String getPrimaryId() { return recipient; }

    protected void setPrimaryId(String primaryId) { setRecipient(primaryId); }
}
