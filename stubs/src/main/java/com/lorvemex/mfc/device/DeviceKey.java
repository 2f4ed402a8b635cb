// Stand-in for the absent framework: the key of a device, bound to XML through BaseEntityKey.
package com.lorvemex.mfc.device;

import com.lorvemex.core.entities.BaseEntityKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeviceKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "deviceKey", namespace = "http://www.lorvemex.com/core")
public class DeviceKey extends BaseEntityKey {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "deviceKey", "core");
    /** The keyed entity. */
    public static final QName KEYED_ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "device", "core");

    @XmlTransient
    private String deviceId;

    public DeviceKey() { }

    public String getDeviceId() { return deviceId; }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        markDirty();
    }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public QName getKeyedEntityQName() { return KEYED_ENTITY_QNAME; }

    public String[][] getComponents() { return new String[][] {{"deviceId", deviceId}}; }

    protected String getPrimaryId() { return deviceId; }

    protected void setPrimaryId(String primaryId) { setDeviceId(primaryId); }
}
