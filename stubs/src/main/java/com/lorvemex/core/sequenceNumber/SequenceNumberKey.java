// Stand-in for the absent framework: the key of a sequence-number counter, bound to XML through BaseEntityKey.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SequenceNumberKey")
@XmlRootElement(name = "sequenceNumberKey")
public class SequenceNumberKey extends BaseEntityKey implements ISequenceNumberKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "sequenceNumberKey", "core");

    @XmlTransient
    private String source;
    @XmlTransient
    private String sourceApplication;
    @XmlTransient
    private String topic;

    public SequenceNumberKey() { }

    public SequenceNumberKey(String source, String sourceApplication, String topic) {
        this.source = source;
        this.sourceApplication = sourceApplication;
        this.topic = topic;
    }

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; markDirty(); }
    public String getSourceApplication() { return sourceApplication; }
    public void setSourceApplication(String sourceApplication) { this.sourceApplication = sourceApplication; markDirty(); }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; markDirty(); }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return SequenceNumber.ENTITY_QNAME; }

    public String[][] getComponents() {
        return new String[][] {{"source", source}, {"sourceApplication", sourceApplication}, {"topic", topic}};
    }

    protected String getPrimaryId() { return source; }

    protected void setPrimaryId(String primaryId) { setSource(primaryId); }
}
