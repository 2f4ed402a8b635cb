// Stand-in for the absent framework: a counter handing out sequence numbers per source, source application and topic.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.entities.IKeyedEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SequenceNumber")
@XmlRootElement(name = "sequenceNumber")
public class SequenceNumber implements ISequenceNumber, IKeyedEntity<ISequenceNumberKey> {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "sequenceNumber", "core");

    private String source;
    private String sourceApplication;
    private String topic;
    /** The next number to issue; 1 while none has been issued. */
    private long nextSequenceNumber = 1;

    public SequenceNumber() { }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceApplication() { return sourceApplication; }
    public void setSourceApplication(String sourceApplication) { this.sourceApplication = sourceApplication; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public long getNextSequenceNumber() { return nextSequenceNumber; }
    public void setNextSequenceNumber(long nextSequenceNumber) { this.nextSequenceNumber = nextSequenceNumber; }

    public ISequenceNumberKey getKey() { return new SequenceNumberKey(source, sourceApplication, topic); }

    public void setKeyProperties(ISequenceNumberKey key) {
        source = key.getSource();
        sourceApplication = key.getSourceApplication();
        topic = key.getTopic();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }
}
