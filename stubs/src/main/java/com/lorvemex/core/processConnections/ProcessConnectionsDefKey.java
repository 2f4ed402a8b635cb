// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.entities.BaseEntityKey;
import javax.xml.namespace.QName;

public class ProcessConnectionsDefKey extends BaseEntityKey {
    public ProcessConnectionsDefKey() { }
    public ProcessConnectionsDefKey(String id) { }
    public QName getEntityQName() { return null; }
    public QName getKeyedEntityQName() { return null; }
    public String[][] getComponents() { return null; }
    protected String getPrimaryId() { return null; }
    protected void setPrimaryId(String primaryId) {}
}
