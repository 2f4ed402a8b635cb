// Stand-in for the absent framework: a message carrying sequence-number statuses, of recipients and of issued numbers.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SequenceNumberStatusUpdateMessage")
@XmlRootElement(name = "sequenceNumberStatusUpdateMessage")
public class SequenceNumberStatusUpdateMessage implements ISequenceNumberStatusUpdateMessage, IEntity {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "sequenceNumberStatusUpdateMessage", "core");
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
        "lorvemex.core.sequenceNumber.SequenceNumberStatusUpdateMessage", ISequenceNumberStatusUpdateMessage.class);

    private Date updateDateTime;
    @XmlElements({ @XmlElement(name = "recipientSequenceNumberStatus", type = RecipientSequenceNumberStatus.class),
        @XmlElement(name = "sequenceNumberStatus", type = SequenceNumberStatus.class) })
    private List<Object> updates = new ArrayList<>();

    public SequenceNumberStatusUpdateMessage() { }
    /** The live list of statuses. */
    public List<Object> getUpdates() { return updates; }
    public Date getUpdateDateTime() { return updateDateTime; }
    public void setUpdateDateTime(Date dateTime) { this.updateDateTime = dateTime; }
    public QName getEntityQName() { return ENTITY_QNAME; }
    public IApplicationProcessDataType getEntityDataType() { return ENTITY_DATA_TYPE; }
}
