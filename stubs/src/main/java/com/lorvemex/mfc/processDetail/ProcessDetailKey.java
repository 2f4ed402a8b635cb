// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.mfc.processDetail;

import com.lorvemex.core.entities.BaseEntityKey;
import javax.xml.namespace.QName;

public class ProcessDetailKey extends BaseEntityKey implements IProcessDetailKey {
    public ProcessDetailKey() { }
    public QName getEntityQName() { return null; }
    public QName getKeyedEntityQName() { return null; }
    public String[][] getComponents() { return null; }
    protected String getPrimaryId() { return null; }
    protected void setPrimaryId(String primaryId) {}
}
