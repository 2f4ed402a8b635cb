// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.group;

import com.lorvemex.core.entities.BaseEntityKey;
import javax.xml.namespace.QName;

public class GroupKey extends BaseEntityKey implements IGroupKey {
    public GroupKey() { }
    public QName getEntityQName() { return null; }
    public QName getKeyedEntityQName() { return null; }
    public String[][] getComponents() { return null; }
    protected String getPrimaryId() { return null; }
    protected void setPrimaryId(String primaryId) {}
}
