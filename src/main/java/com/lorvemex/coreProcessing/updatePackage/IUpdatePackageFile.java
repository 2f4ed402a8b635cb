/*
 * Declares one file entry of an update package: a source and target filename plus the device types
 * it applies to, with setters allowed to throw PropertyValidationException.
 */
package com.lorvemex.coreProcessing.updatePackage;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

public interface IUpdatePackageFile extends IEntity
{
    void setSourceFilename(String sourceFilename) throws PropertyValidationException;

    String getSourceFilename();
    void setTargetFilename(String targetFilename) throws PropertyValidationException;

    String getTargetFilename();
    void setDeviceTypes(List<String> deviceTypes) throws PropertyValidationException;

    List<String> getDeviceTypes();
}
