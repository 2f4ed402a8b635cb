// Stand-in for the absent framework: an XSLT transform; the entity stores a stylesheet's text under its path (see TransformKey).
package com.lorvemex.core.data.transform;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;

import java.io.StringReader;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;

/** The path is the system id; subclasses read the stylesheet from it (a URL) or from a stream. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Transform", namespace = "http://www.lorvemex.com/core", propOrder = {"path", "xslt"})
@XmlRootElement(name = "transform", namespace = "http://www.lorvemex.com/core")
public class Transform implements ITransform, IKeyedEntity<IEntityKey> {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "transform", "core");
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType("lorvemex.core.data.Transform", ITransform.class);

    /** Where the stylesheet comes from: the stored transform's path, or a URL. */
    private String path;
    /** The stylesheet's text. */
    private String xslt;

    public Transform() { }

    public Transform(String path, String xslt) {
        this.path = path;
        this.xslt = xslt;
    }

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getXslt() { return xslt; }
    public void setXslt(String xslt) { this.xslt = xslt; }

    public String getSystemId() { return path; }

    /** The stylesheet as the XSLT processor reads it. */
    public Source getSource() { return new StreamSource(new StringReader(xslt == null ? "" : xslt), getSystemId()); }

    public IEntityKey getKey() { return new TransformKey(path); }
    public void setKeyProperties(IEntityKey key) { path = ((TransformKey) key).getPath(); }

    public QName getEntityQName() { return ENTITY_QNAME; }
    public IApplicationProcessDataType getEntityDataType() { return ENTITY_DATA_TYPE; }
}
