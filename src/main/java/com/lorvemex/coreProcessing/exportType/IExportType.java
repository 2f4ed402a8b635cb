package com.lorvemex.coreProcessing.exportType;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Interface for ExportType.
 * 
 */
public interface IExportType extends IKeyedEntity<IExportTypeKey> {

    /** RAW type value */
    public static final String TYPE_RAW = "RAW";
    /** CSV type value */
    public static final String TYPE_CSV = "CSV";
    /** XML type value */
    public static final String TYPE_XML = "XML";
    
    /** Export type id property name */
    public static final String PROPERTY_EXPORT_TYPE_ID = "exportTypeId";

    /** Export type name property name */
    public static final String PROPERTY_NAME = "name";

    /** Export type supports broadcast property name */
    public static final String PROPERTY_SUPPORTS_BROADCAST = "supportsBroadcast";

    /** Export type supports entity export property name */
    public static final String PROPERTY_SUPPORTS_ENTITY_EXPORT = "supportsEntityExport";

    /**
     * Sets the export type id.
     * 
     * @param exportTypeId the export type id
     */
    public void setExportTypeId(String exportTypeId) throws PropertyValidationException;

    /**
     * Returns the export type id.
     * 
     * @return String
     */
    public String getExportTypeId();
    
    /**
     * Sets the export type name.
     * 
     * @param name the export type name
     */
    public void setName(String name) throws PropertyValidationException;

    /**
     * Returns the export type name.
     * 
     * @return String
     */
    public String getName();

    /**
     * Sets whether this export type supports broadcast.
     * 
     * @param supportsBroadcast the supports broadcast flag
     */
    public void setSupportsBroadcast(boolean supportsBroadcast) throws PropertyValidationException;

    /**
     * Returns whether this export type supports broadcast.
     * 
     * @return boolean
     */
    public boolean getSupportsBroadcast();

    /**
     * Sets whether this export type supports entity export.
     * 
     * @param supportsEntityExport the supports entity export flag
     */
    public void setSupportsEntityExport(boolean supportsEntityExport) throws PropertyValidationException;

    /**
     * Returns whether this export type supports entity export.
     * 
     * @return boolean
     */
    public boolean getSupportsEntityExport();

    /**
     * Sets the sequence number.
     * 
     * @param sequence the number
     */
    public void setSequence(Integer sequence) throws PropertyValidationException;

    /**
     * Returns the sequence number.
     * 
     * @return Integer
     */
    public Integer getSequence();
    
}
