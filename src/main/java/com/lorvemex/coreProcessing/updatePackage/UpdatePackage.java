package com.lorvemex.coreProcessing.updatePackage;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.VersionAdapter;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringValueMap;
import com.lorvemex.core.validators.ValidateString;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/*******************************************************************************
 * <p>
 * <b>Instruction Package API</b>
 * </p>
 * The value object API
 ******************************************************************************/
@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdatePackage", namespace = "http://www.lorvemex.com/core", propOrder = {
        "contents", "rollbackProcessId", "updateProcessId", "rollbackCommand",
        "updateCommand", "requiredVersion", "requiresApplicationRestart",
        "requiresMachineRestart", "runLocally",
        "installNewApplication", "updateDescription", "updateId", "applicationId",
        "version", "updateParameters", "manifestFileLocation"
})
@XmlRootElement(name = "updatePackage", namespace= "http://www.lorvemex.com/core")
public class UpdatePackage implements IUpdatePackage
{
    private static final Logger logger = Logger.getLogger(UpdatePackage.class);

    private static final long serialVersionUID = 1L;

    // Matches the name and namespace given in @XmlRootElement; keep the two in step.
    public static final String ENTITY_NAME = "updatePackage";
    public static final QName ENTITY_QNAME = new QName(
            "http://www.lorvemex.com/core", ENTITY_NAME, "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.UpdatePackage";
    // The data type is registered under the interface class name, not this class's name.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
            ENTITY_DATA_TYPE_NAME, IUpdatePackage.class.getName());

    // Allowed lengths declared on the setters through @ValidateString. For example, an update id
    // must be 1 to 20 characters.
    public static final int MAX_UPDATE_ID_LENGTH = 20;
    public static final int MAX_APPLICATION_ID_LENGTH = 30;
    public static final int MAX_UPDATE_DESCRIPTION_LENGTH = 50;

    // JAXB binds these fields directly, so the null-to-default getters do not affect the XML and a
    // field left null is left out. Every bound field must also appear in propOrder above, or JAXB
    // rejects the class.
    private String        updateId           = null;
    private String        updateDescription  = null;
    private String        applicationId      = null;
    @XmlJavaTypeAdapter(VersionAdapter.class)
    private IVersion      version            = null;
    @XmlJavaTypeAdapter(VersionAdapter.class)
    private IVersion      requiredVersion    = null;
    // Boxed so that an unset flag stays null and is left out of the XML, which a primitive false
    // could not do. The getters map null to false.
    private Boolean      requiresApplicationRestart = null;
    private Boolean      requiresMachineRestart     = null;
    private Boolean      runLocally                 = null;
    private Boolean      installNewApplication		= null;

    // Starts as an empty list rather than null, so getContents returns a list until setContents
    // replaces it.
    @XmlElement(name="contents")
    @XmlJavaTypeAdapter(value = WrappedArrayListAdapter.class)
    private List<IUpdatePackageFile> contents           = new ArrayList<IUpdatePackageFile>();
    private String        updateCommand      = null;
    private String        rollbackCommand    = null;
    private String        updateProcessId    = null;
    private String        rollbackProcessId  = null;
    // Starts empty. The getter, add and remove below all act on this same instance.
    @XmlElement(name="updateParameters")
    private StringValueMap updateParameters  = new StringValueMap();
    private String        manifestFileLocation = null;

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    @ValidateString(maxLength = MAX_UPDATE_ID_LENGTH, minLength = 1)
    public void setUpdateId(String updateId) throws PropertyValidationException
    {
        // Stores the value as given. The 1 to 20 character limit is declared by the annotation,
        // not tested in this body.
        this.updateId = updateId;
    }

    public String getUpdateId()
    {
        // Never returns null, yet the XML still omits the id while the field is null.
        return (updateId == null) ? "" : updateId;
    }

    @ValidateString(maxLength = MAX_UPDATE_DESCRIPTION_LENGTH, minLength = 1)
    public void setUpdateDescription(String updateDescription) throws PropertyValidationException
    {
        this.updateDescription = updateDescription;
    }

    public String getUpdateDescription()
    {
        return (updateDescription == null) ? "" : updateDescription;
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    @ValidateString(maxLength = MAX_APPLICATION_ID_LENGTH, minLength = 1)
    public void setApplicationId(String applicationId) throws PropertyValidationException
    {
        this.applicationId = applicationId;
    }

    public String getApplicationId()
    {
        return (applicationId == null) ? "" : applicationId;
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setVersion(IVersion version) throws PropertyValidationException
    {
        this.version = version;
    }

    public IVersion getVersion()
    {
        // Returns null while unset, so callers comparing versions must check for it.
        return version;
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setRequiredVersion(IVersion requiredVersion) throws PropertyValidationException
    {
        this.requiredVersion = requiredVersion;
    }

    public IVersion getRequiredVersion()
    {
        return this.requiredVersion;
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setRequiresApplicationRestart(boolean requiresApplicationRestart) throws PropertyValidationException
    {
        // Autoboxed into the Boolean field. After any call the flag is written to the XML, even
        // when false.
        this.requiresApplicationRestart = requiresApplicationRestart;
    }

    public boolean getRequiresApplicationRestart()
    {
        // Null, meaning the setter was never called, reads as false.
        return (requiresApplicationRestart == null) ? false : requiresApplicationRestart.booleanValue();
    }

        // Pre-conditions: none
        // Post-conditions: Throws an exception if the new value is not valid.
        public void setRequiresMachineRestart(boolean requiresMachineRestart) throws PropertyValidationException
        {
            this.requiresMachineRestart = requiresMachineRestart;
        }

        public boolean getRequiresMachineRestart()
        {
            return (requiresMachineRestart == null) ? false : requiresMachineRestart.booleanValue();
        }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setRunLocally(boolean runLocally) throws PropertyValidationException
    {
        this.runLocally = runLocally;
    }

    public boolean getRunLocally()
    {
        return (runLocally == null) ? false : runLocally.booleanValue();
    }

    public boolean getInstallNewApplication()
    {
        return (installNewApplication == null) ? false : installNewApplication.booleanValue();
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setInstallNewApplication(boolean installNewApplication) throws PropertyValidationException
    {
        this.installNewApplication = installNewApplication;
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setContents(List<IUpdatePackageFile> contents) throws PropertyValidationException
    {
        // Keeps the caller's list itself, not a copy. Null is accepted and is then returned by
        // getContents.
        this.contents = contents;
    }

    public List<IUpdatePackageFile> getContents()
    {
        // The live list: adding to it adds files to the package.
        return contents;
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setUpdateCommand(String updateCommand) throws PropertyValidationException
    {
        this.updateCommand = updateCommand;
    }

    public String getUpdateCommand()
    {
        return (updateCommand == null) ? "" : updateCommand;
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setRollbackCommand(String rollbackCommand) throws PropertyValidationException
    {
        this.rollbackCommand = rollbackCommand;
    }

    public String getRollbackCommand()
    {
        return (rollbackCommand == null) ? "" : rollbackCommand;

    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setUpdateProcessId(String updateProcessId) throws PropertyValidationException
    {
        this.updateProcessId = updateProcessId;
    }

    public String getUpdateProcessId()

    {
        return (updateProcessId == null) ? "" : updateProcessId;

    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setRollbackProcessId(String rollbackProcessId) throws PropertyValidationException
    {
        this.rollbackProcessId = rollbackProcessId;
    }

    public String getRollbackProcessId()
    {
        return (rollbackProcessId == null) ? "" : rollbackProcessId;

    }

    public Map<String, String> getUpdateParameters()
    {
        // Returns the held map itself, so changes made through it change the package's parameters.
        return this.updateParameters;
    }

    public String addUpdateParameter(String key, String value)
    {
        // Returns the value previously stored under the key, or null if there was none.
        return updateParameters.put(key, value);
    }

    public String removeUpdateParameter(String key)
    {
        // Returns the removed value, or null if the key was absent.
        return updateParameters.remove(key);
    }

    // Pre-conditions: none
    // Post-conditions: Throws an exception if the new value is not valid.
    public void setManifestFileLocation(String manifestFileLocation) throws PropertyValidationException
    {
        this.manifestFileLocation = manifestFileLocation;
    }

    public String getManifestFileLocation()
    {
        return (manifestFileLocation == null) ? "" : manifestFileLocation;

    }

    public IApplicationProcessDataType getEntityDataType()
    {
        return ENTITY_DATA_TYPE;
    }

    @Override
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
}// End of UpdatePackage class
