// Stand-in for the absent framework: the key of a range of sequence numbers not received, bound to XML through BaseEntityKey.
package com.lorvemex.core.sequenceNumber.missing;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissingSequenceNumberRangeKey")
@XmlRootElement(name = "missingSequenceNumberRangeKey")
public class MissingSequenceNumberRangeKey extends BaseEntityKey implements IMissingSequenceNumberRangeKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "missingSequenceNumberRangeKey", "core");

    @XmlTransient
    private String source;
    @XmlTransient
    private String sourceApplication;
    @XmlTransient
    private String topic;
    @XmlTransient
    private long start;

    public MissingSequenceNumberRangeKey() { }

    public MissingSequenceNumberRangeKey(String source, String sourceApplication, String topic, long start) {
        this.source = source;
        this.sourceApplication = sourceApplication;
        this.topic = topic;
        this.start = start;
    }

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; markDirty(); }
    public String getSourceApplication() { return sourceApplication; }
    public void setSourceApplication(String sourceApplication) { this.sourceApplication = sourceApplication; markDirty(); }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; markDirty(); }
    public long getStart() { return start; }
    public void setStart(long start) { this.start = start; markDirty(); }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return MissingSequenceNumberRange.ENTITY_QNAME; }

    public String[][] getComponents() {
        return new String[][] {{"source", source}, {"sourceApplication", sourceApplication}, {"topic", topic},
            {"start", String.valueOf(start)}};
    }

    protected String getPrimaryId() { return source; }

    protected void setPrimaryId(String primaryId) { setSource(primaryId); }
}
