// Stand-in for the absent framework: the key of a role, bound to XML through BaseEntityKey.
package com.lorvemex.mfc.role;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoleKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "roleKey", namespace = "http://www.lorvemex.com/core")
public class RoleKey extends BaseEntityKey implements IRoleKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "roleKey", "core");
    /** The keyed entity. */
    public static final QName KEYED_ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "role", "core");

    @XmlTransient
    private String roleId;

    public RoleKey() { }

    public String getRoleId() { return roleId; }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
        markDirty();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return KEYED_ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"roleId", roleId}}; }

    protected String getPrimaryId() { return roleId; }

    protected void setPrimaryId(String primaryId) { setRoleId(primaryId); }
}
