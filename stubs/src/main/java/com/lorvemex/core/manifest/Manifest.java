// Stand-in for the absent framework: the versions of the applications installed here, bound to XML.
package com.lorvemex.core.manifest;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.entities.PropertyValidationException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/** In XML: {@code <core:manifest><core:version component="pos">1.2.0</core:version></core:manifest>}. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Manifest", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "manifest", namespace = "http://www.lorvemex.com/core")
public class Manifest implements IManifest, Serializable {
    private static final long serialVersionUID = 1L;

    private List<ComponentVersion> version = new ArrayList<>();

    public IVersion getVersion(String component) {
        for (ComponentVersion v : version) {
            if (v.component.equals(component)) {
                return Version.getInstance(v.version);
            }
        }
        return null;
    }

    public void setVersion(String component, IVersion newVersion) throws PropertyValidationException {
        if (component == null || newVersion == null) {
            throw new PropertyValidationException("version", newVersion, "Required", null);
        }
        version.removeIf(v -> v.component.equals(component));
        ComponentVersion v = new ComponentVersion();
        v.component = component;
        v.version = newVersion.toString();
        version.add(v);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "ComponentVersion", namespace = "http://www.lorvemex.com/core")
    static class ComponentVersion implements Serializable {
        private static final long serialVersionUID = 1L;
        @XmlAttribute
        String component;
        @XmlValue
        String version;
    }
}
