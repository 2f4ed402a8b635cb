/*
 * Represents one kind of export, such as raw, CSV or XML output, as a keyed, timestamped entity
 * that JAXB maps to XML through field access. Fields hold the id, display name, two capability
 * flags, a sequence and a last-updated time. Most getters turn unset values into defaults, so
 * callers see "", false or 0 instead of null. getKey and setKeyProperties translate between the
 * entity and its ExportTypeKey through the export type id. The id field is excluded from XML and
 * is absent from propOrder.
 */
package com.lorvemex.coreProcessing.exportType;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * An export type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExportType",
         namespace = "http://www.lorvemex.com/core",
         propOrder = {"exportTypeId",
                      "name",
                      "supportsBroadcast",
                      "supportsEntityExport",
                      "sequence",
                      "lastUpdated"})
@XmlRootElement(name = "exportType", namespace = "http://www.lorvemex.com/core")
public class ExportType implements IExportType, ITimestampedEntity {


    /** Serial version UID */
    private static final long serialVersionUID = 1L;

    /** entity name */
    public final static String ENTITY_NAME = "exportType";

    /** entity qualified name */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /** the name of the data type reference class */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ExportType";

    /** the data type reference */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IExportType.class.getName());
    
    /** Export type list data name */
    public static final String ENTITY_LIST_DATA_NAME = "lorvemex.coreProcessing.ExportTypesList";

    /** Export type list data */
    public static final IApplicationProcessDataType ENTITY_LIST_DATA = new ApplicationProcessDataType(ENTITY_LIST_DATA_NAME, List.class.getName());

    /** export type id maximum length. */
    public static final int MAX_EXPORT_TYPE_ID_LENGTH = 20;

    /** export type name maximum length. */
    public static final int MAX_NAME_LENGTH = 40;

    /** The export type id */
    private String exportTypeId = null;

    /** The export type name */
    private String name = null;

    /** supports broadcast flag */
    private Boolean supportsBroadcast = null;

    /** supports entity export flag */
    private Boolean supportsEntityExport = null;
    
    /** Last updated server side timestamp */
    private Date lastUpdated = null;

    /** the sequence number */
    private Integer sequence = null;

    /** The id. */
    @XmlTransient
    private String id = null;


    /** {@inheritDoc} */
    @Required
    @Key
    @ValidateString(maxLength = MAX_EXPORT_TYPE_ID_LENGTH, minLength = 1)
    public void setExportTypeId(String exportTypeId) throws PropertyValidationException {
        // The length and required rules are declared by the annotations; the body itself stores
        // the value as given, null included.
        this.exportTypeId = exportTypeId;
    }

    /** {@inheritDoc} */
    public String getExportTypeId() {
        // An unset id reads as "" here, although getKey passes the raw field and can therefore
        // build a key holding null.
        return exportTypeId == null ? "" : exportTypeId;
    }
    
    /** {@inheritDoc} */
    @Required
    @ValidateString(maxLength = MAX_NAME_LENGTH, minLength = 1)
    public void setName(String name) throws PropertyValidationException {
        // The annotation declares 1 to 40 characters; the body stores the value unchanged.
        this.name = name;
    }

    /** {@inheritDoc} */
    public String getName() {
        // Null reads as "", so callers never receive null.
        return name == null ? "" : name;
    }

    /** {@inheritDoc} */
    public void setSupportsBroadcast(boolean supportsBroadcast) throws PropertyValidationException {
        // The primitive is autoboxed into the nullable field, so once set through this method it
        // is no longer null.
        this.supportsBroadcast = supportsBroadcast;
    }

    /** {@inheritDoc} */
    public boolean getSupportsBroadcast() {
        // A flag never set reads as false, including after unmarshalling XML that lacks the
        // element, since the field then keeps its null initial value.
        return supportsBroadcast == null ? false : supportsBroadcast;
    }

    /** {@inheritDoc} */
    public void setSupportsEntityExport(boolean supportsEntityExport) throws PropertyValidationException {
        // Same autoboxing as setSupportsBroadcast.
        this.supportsEntityExport = supportsEntityExport;
    }

    /** {@inheritDoc} */
    public boolean getSupportsEntityExport() {
        // An unset flag reads as false.
        return supportsEntityExport == null ? false : supportsEntityExport;
    }

    /** {@inheritDoc} */
    public void setSequence(Integer sequence) {
        // Accepts null, which returns the sequence to the unset state.
        this.sequence = sequence;
    }

    /** {@inheritDoc} */
    public Integer getSequence() {
        // Null reads as 0; the conditional unboxes to int and reboxes, so the result is never
        // null.
        return sequence == null ? Integer.valueOf(0) : sequence.intValue();
    }

    /** {@inheritDoc} */
    public void setLastUpdated(Date lastUpdated) throws PropertyValidationException {
        this.lastUpdated = lastUpdated;
    }

    /** {@inheritDoc} */
    public Date getLastUpdated() {
        // Returns null until a timestamp has been set; there is no default here.
        return lastUpdated;
    }

    /**
     * {@inheritDoc}
     */
    public IExportTypeKey getKey() {
        // Builds a new key on each call, so changing the returned key does not change this entity.
        return new ExportTypeKey(exportTypeId);
    }

    /**
     * {@inheritDoc}
     */
    public void setKeyProperties(IExportTypeKey key) {
        // Writes the field directly, skipping the setter's declared rules; the key must be
        // non-null, and a key with a null id clears the field.
        exportTypeId = key.getExportTypeId();
    }

    /**
     * Returns the entity id.
     * 
     * @return the entity id
     */
    public String getId() {
        // Separate from exportTypeId and never marshalled to XML.
        return id;
    }

    /**
     * Sets the entity id.
     * 
     * @param id the entity id
     */
    public void setId(String id) {
        this.id = id;
    }

    // Subclasses override this and getEntityQName so that each reports its own type.
    @Override
    public IApplicationProcessDataType getEntityDataType() {
        return ENTITY_DATA_TYPE;
    }

    @Override
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

}
