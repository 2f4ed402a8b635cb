// Stand-in for the absent framework: the latest sequence number issued for a source, source application and topic.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SequenceNumberStatus")
@XmlRootElement(name = "sequenceNumberStatus")
public class SequenceNumberStatus implements IEntity {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "sequenceNumberStatus", "core");

    private String source;
    private String sourceApplication;
    private String topic;
    private long latestIssued;

    public SequenceNumberStatus() { }
    public String getSource() { return source; }
    public void setSource(String source) throws PropertyValidationException { this.source = source; }
    public String getSourceApplication() { return sourceApplication; }
    public void setSourceApplication(String sourceApplication) throws PropertyValidationException { this.sourceApplication = sourceApplication; }
    public String getTopic() { return topic; }
    public void setTopic(String topic) throws PropertyValidationException { this.topic = topic; }
    public long getLatestIssued() { return latestIssued; }
    public void setLatestIssued(long latestIssued) throws PropertyValidationException { this.latestIssued = latestIssued; }
    public QName getEntityQName() { return ENTITY_QNAME; }
}
