// Stand-in for the absent framework: a range of sequence numbers of a source, source application and topic not received.
package com.lorvemex.core.sequenceNumber.missing;

import com.lorvemex.core.entities.IKeyedEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** From start to end, both included. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MissingSequenceNumberRange")
@XmlRootElement(name = "missingSequenceNumberRange")
public class MissingSequenceNumberRange implements IKeyedEntity<IMissingSequenceNumberRangeKey> {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "missingSequenceNumberRange", "core");

    private String source;
    private String sourceApplication;
    private String topic;
    private long start;
    private long end;

    public MissingSequenceNumberRange() { }

    public MissingSequenceNumberRange(String source, String sourceApplication, String topic, long start, long end) {
        this.source = source;
        this.sourceApplication = sourceApplication;
        this.topic = topic;
        this.start = start;
        this.end = end;
    }

    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceApplication() { return sourceApplication; }
    public void setSourceApplication(String sourceApplication) { this.sourceApplication = sourceApplication; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public long getStart() { return start; }
    public void setStart(long start) { this.start = start; }
    public long getEnd() { return end; }
    public void setEnd(long end) { this.end = end; }

    public IMissingSequenceNumberRangeKey getKey() {
        return new MissingSequenceNumberRangeKey(source, sourceApplication, topic, start);
    }

    public void setKeyProperties(IMissingSequenceNumberRangeKey key) {
        source = key.getSource();
        sourceApplication = key.getSourceApplication();
        topic = key.getTopic();
        start = key.getStart();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }
}
