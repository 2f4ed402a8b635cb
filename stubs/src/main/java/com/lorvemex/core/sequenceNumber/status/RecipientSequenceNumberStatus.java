// Stand-in for the absent framework: what a recipient has received from a source, source application and topic.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;
import com.lorvemex.core.sequenceNumber.SequenceNumberRange;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/** Until a number is received, first received stays above every number and latest received is 0. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RecipientSequenceNumberStatus")
@XmlRootElement(name = "recipientSequenceNumberStatus")
public class RecipientSequenceNumberStatus implements IRecipientSequenceNumberStatus,
        IKeyedEntity<IRecipientSequenceNumberStatusKey>, ITimestampedEntity {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "recipientSequenceNumberStatus", "core");

    private String recipient;
    private String source;
    private String sourceApplication;
    private String topic;
    private long firstReceived = Long.MAX_VALUE;
    private long latestReceived;
    private Date lastCommunication;
    private Date lastUpdated;
    @XmlElement(name = "missing", type = SequenceNumberRange.class)
    private List<ISequenceNumberRange> missingList = new ArrayList<>();

    public RecipientSequenceNumberStatus() { }
    public String getRecipient() { return recipient; }
    public void setRecipient(String recipient) { this.recipient = recipient; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceApplication() { return sourceApplication; }
    public void setSourceApplication(String sourceApplication) { this.sourceApplication = sourceApplication; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) { this.topic = topic; }
    public long getFirstReceived() { return firstReceived; }
    public void setFirstReceived(long value) { this.firstReceived = value; }
    public long getLatestReceived() { return latestReceived; }
    public void setLatestReceived(long value) { this.latestReceived = value; }
    public Date getLastCommunication() { return lastCommunication; }
    public void setLastCommunication(Date value) { this.lastCommunication = value; }
    public Date getLastUpdated() { return lastUpdated; }
    public void setLastUpdated(Date lastUpdated) { this.lastUpdated = lastUpdated; }
    /** The newest missing ranges, ascending by start. */
    public List<ISequenceNumberRange> getMissingList() { return missingList; }
    public void setMissingList(List<ISequenceNumberRange> missing) { this.missingList = missing != null ? missing : new ArrayList<>(); }

    public IRecipientSequenceNumberStatusKey getKey() {
        return new RecipientSequenceNumberStatusKey(recipient, source, sourceApplication, topic);
    }

    public void setKeyProperties(IRecipientSequenceNumberStatusKey key) {
        recipient = key.getRecipient();
        source = key.getSource();
        sourceApplication = key.getSourceApplication();
        topic = key.getTopic();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }
}
