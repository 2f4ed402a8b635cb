package com.lorvemex.coreProcessing.exportType;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key interface whose only identity is the export type id. Its property name equals
 * IExportType.PROPERTY_EXPORT_TYPE_ID.
 */
public interface IExportTypeKey extends IEntityKey {

    /** Export type id property name */
    public static final String PROPERTY_EXPORT_TYPE_ID = "exportTypeId";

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

}
