// Stand-in for the absent framework: the key of a location, bound to XML through BaseEntityKey.
package com.lorvemex.mfc.location;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LocationKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "locationKey", namespace = "http://www.lorvemex.com/core")
public class LocationKey extends BaseEntityKey implements ILocationKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "locationKey", "core");
    /** The keyed entity. */
    public static final QName KEYED_ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "location", "core");

    @XmlTransient
    private String locationId;

    public LocationKey() { }

    public String getLocationId() { return locationId; }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
        markDirty();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return KEYED_ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"locationId", locationId}}; }

    protected String getPrimaryId() { return locationId; }

    protected void setPrimaryId(String primaryId) { setLocationId(primaryId); }
}
