// Stand-in for the absent framework: a sequence number received from a source, NEW until processed.
package com.lorvemex.core.sequenceNumber.received;

import com.lorvemex.core.entities.IKeyedEntity;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** The id is given by the database on insert and orders the numbers as they arrived. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReceivedSequenceNumber")
@XmlRootElement(name = "receivedSequenceNumber")
public class ReceivedSequenceNumber implements IReceivedSequenceNumber, IKeyedEntity<IReceivedSequenceNumberKey> {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "receivedSequenceNumber", "core");

    private long id;
    private String source;
    private String sourceApplication;
    private String topic;
    private long sequenceNumber;
    private Status status = Status.NEW;
    private Date dateReceived;

    public ReceivedSequenceNumber() { }

    public ReceivedSequenceNumber(String source, String sourceApplication, String topic, long sequenceNumber, Date dateReceived) {
        this.source = source;
        this.sourceApplication = sourceApplication;
        this.topic = topic;
        this.sequenceNumber = sequenceNumber;
        this.dateReceived = dateReceived;
    }

    public String getId() { return id == 0 ? null : String.valueOf(id); }
    public void setId(String id) { this.id = id == null ? 0 : Long.parseLong(id); }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceApplication() { return sourceApplication; }
    public void setSourceApplication(String sourceApplication) { this.sourceApplication = sourceApplication; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public long getSequenceNumber() { return sequenceNumber; }
    public void setSequenceNumber(long sequenceNumber) { this.sequenceNumber = sequenceNumber; }
    public Status getStatus() { return status; }
    public void setStatus(Status status) { this.status = status; }
    public Date getDateReceived() { return dateReceived; }
    public void setDateReceived(Date dateReceived) { this.dateReceived = dateReceived; }

    public IReceivedSequenceNumberKey getKey() {
        return new ReceivedSequenceNumberKey(source, sourceApplication, topic, sequenceNumber);
    }

    public void setKeyProperties(IReceivedSequenceNumberKey key) {
        source = key.getSource();
        sourceApplication = key.getSourceApplication();
        topic = key.getTopic();
        sequenceNumber = key.getSequenceNumber();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }
}
