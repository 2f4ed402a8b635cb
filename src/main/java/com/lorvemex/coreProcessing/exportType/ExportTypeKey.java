/*
 * Identifies an export type by its id alone, building on BaseEntityKey. The id can be supplied
 * through the constructor or the annotated setter, and the base class reaches it through
 * getPrimaryId and setPrimaryId. getComponents exposes it as a single name and value pair. Two
 * QName methods separate the key's own type from the entity it points at.
 */
package com.lorvemex.coreProcessing.exportType;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Key for identifying an ExportType.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportTypeKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "exportTypeKey", namespace = "http://www.lorvemex.com/core")
public class ExportTypeKey extends BaseEntityKey implements IExportTypeKey {
        
    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /** entity name */
    public final static String ENTITY_NAME = "exportTypeKey";

    /** entity qualified name */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /* The data type name */
    public final static String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ExportTypeKey";

    /** The data type reference */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = 
            new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IExportTypeKey.class.getName());
    
    /** exportType id. */
    @XmlTransient
    private String exportTypeId = null;

    /**
     * Default constructor
     */
    public ExportTypeKey() {
    }

    /**
     * Constructs a new instance of key with the
     * specified values as properties.
     * 
     * @param exportTypeId the export type id.
     */
    public ExportTypeKey(String exportTypeId) {
        // Unlike the setter, the constructor does not call markDirty and carries no declared
        // rules, so any string, null included, is stored.
        this.exportTypeId = exportTypeId;
    }

    /**
     * {@inheritDoc}
     */
    @Required
    @Key
    @ValidateString(maxLength = ExportType.MAX_EXPORT_TYPE_ID_LENGTH, minLength = 1)
    public void setExportTypeId(String exportTypeId) throws PropertyValidationException {
        this.exportTypeId = exportTypeId;
        // Marks the key as changed in the base class on every call, even when the value is the
        // same.
        markDirty();
    }

    /**
     * {@inheritDoc}
     */
    public String getExportTypeId() {
        // Returns null when unset, unlike ExportType.getExportTypeId, which returns "".
        return exportTypeId;
    }

    /** {@inheritDoc} */
    public String[][] getComponents() {
        // Holds one row of property name and value, for example {{"exportTypeId", "XML"}}; the
        // value may be null.
        String[][] components =
            new String[][]{{IExportType.PROPERTY_EXPORT_TYPE_ID, exportTypeId}};
        return components;
    }

    @Override
    protected String getPrimaryId() {
        return getExportTypeId();
    }

    @Override
    protected void setPrimaryId(String primaryId) throws PropertyValidationException {
        // Goes through the setter so that the declared rules and the dirty mark also apply to ids
        // set by the base class.
        setExportTypeId(primaryId);
    }

    @Override
    public QName getKeyedEntityQName() {
        // Names the entity this key identifies, whereas getEntityQName names the key type itself.
        return ExportType.ENTITY_QNAME;
    }

    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}
