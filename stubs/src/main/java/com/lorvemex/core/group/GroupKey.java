// Stand-in for the absent framework: the key of a group (a region of devices), bound to XML through BaseEntityKey.
package com.lorvemex.core.group;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GroupKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "groupKey", namespace = "http://www.lorvemex.com/core")
public class GroupKey extends BaseEntityKey implements IGroupKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "groupKey", "core");
    /** The keyed entity. */
    public static final QName KEYED_ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "group", "core");

    @XmlTransient
    private String groupId;

    public GroupKey() { }

    public String getGroupId() { return groupId; }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
        markDirty();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return KEYED_ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"groupId", groupId}}; }

    protected String getPrimaryId() { return groupId; }

    protected void setPrimaryId(String primaryId) { setGroupId(primaryId); }
}
