// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.mfc.role;

import com.lorvemex.core.entities.BaseEntityKey;
import javax.xml.namespace.QName;

public class RoleKey extends BaseEntityKey implements IRoleKey {
    public RoleKey() { }
    public QName getEntityQName() { return null; }
    public QName getKeyedEntityQName() { return null; }
    public String[][] getComponents() { return null; }
    protected String getPrimaryId() { return null; }
    protected void setPrimaryId(String primaryId) {}
}
