package com.lorvemex.coreProcessing.updatePackage;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;
import java.util.Map;

/*******************************************************************************
 * <p>
 * <b>Instruction and update package API</b>
 * </p>
 * The value object API
 ******************************************************************************/
public interface IUpdatePackage extends IEntity
{
    // Post-conditions: Throws an exception if the new value is not valid.
    void setUpdateId(String updateId) throws PropertyValidationException;

    /**
     * In UpdatePackage, the string getters such as this one return an empty string while unset,
     * never null.
     */
    String getUpdateId();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setUpdateDescription(String updateDescription) throws PropertyValidationException;

    String getUpdateDescription();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setApplicationId(String applicationId) throws PropertyValidationException;

    String getApplicationId();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setVersion(IVersion version) throws PropertyValidationException;

    /**
     * Unlike the string getters, the version getters return null while no version has been set.
     */
    IVersion getVersion();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setRequiredVersion(IVersion requiredVersion) throws PropertyValidationException;

    IVersion getRequiredVersion();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setRequiresApplicationRestart(boolean requiresApplicationRestart) throws PropertyValidationException;

    /**
     * The boolean getters report false until the matching setter has been called, so an unset flag
     * and false read the same.
     */
    boolean getRequiresApplicationRestart();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setRequiresMachineRestart(boolean requiresMachineRestart) throws PropertyValidationException;

    boolean getRequiresMachineRestart();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setContents(List<IUpdatePackageFile> contents) throws PropertyValidationException;

    /**
     * UpdatePackage returns the stored list itself, so changes to it change the package. It is
     * null if null was set.
     */
    List<IUpdatePackageFile> getContents();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setUpdateCommand(String updateCommand) throws PropertyValidationException;

    String getUpdateCommand();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setRollbackCommand(String rollbackCommand) throws PropertyValidationException;

    String getRollbackCommand();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setUpdateProcessId(String updateProcessId) throws PropertyValidationException;

    String getUpdateProcessId();
    // Post-conditions: Throws an exception if the new value is not valid.
    void setRollbackProcessId(String rollbackProcessId) throws PropertyValidationException;

    String getRollbackProcessId();

    /**
     * The returned map is the one the package holds. The add and remove methods return the value
     * previously held under the key, or null if there was none.
     */
    Map<String, String> getUpdateParameters();
    // Pre-conditions: <key> must not be null.
    String addUpdateParameter(String key, String value);
    // Pre-conditions: <key> must not be null.
    String removeUpdateParameter(String key);

    boolean getRunLocally();

    // Post-conditions: Throws an exception if the new value is not valid.
    void setRunLocally(boolean runLocally) throws PropertyValidationException;

    boolean getInstallNewApplication();

    // Post-conditions: Throws an exception if the new value is not valid.
    void setInstallNewApplication(boolean installNewApplication) throws PropertyValidationException;

    /**
     * Same contract as the other setters: throws if the new value is not valid. The getter returns
     * an empty string while unset.
     */
    void setManifestFileLocation(String manifestFileLocation) throws PropertyValidationException;

    String getManifestFileLocation();
}
