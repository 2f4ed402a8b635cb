// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.mfc.location;

import com.lorvemex.core.entities.BaseEntityKey;
import javax.xml.namespace.QName;

public class LocationKey extends BaseEntityKey implements ILocationKey {
    public LocationKey() { }
    public QName getEntityQName() { return null; }
    public QName getKeyedEntityQName() { return null; }
    public String[][] getComponents() { return null; }
    protected String getPrimaryId() { return null; }
    protected void setPrimaryId(String primaryId) {}
}
