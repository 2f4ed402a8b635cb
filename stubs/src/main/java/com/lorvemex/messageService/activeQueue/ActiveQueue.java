// Stand-in for the absent framework: a queue's next sequence number (table ActiveQueues).
package com.lorvemex.messageService.activeQueue;

import com.lorvemex.core.entities.IEntity;
import java.util.Date;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActiveQueue", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "activeQueue", namespace = "http://www.lorvemex.com/core")
public class ActiveQueue implements IEntity {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "activeQueue", "core");

    private String id;
    private String entityName;
    private String queueName;
    private long nextMessageId;
    private long timestamp;
    private Date lastUpdated;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public QName getEntityQName() { return ENTITY_QNAME; }
}
