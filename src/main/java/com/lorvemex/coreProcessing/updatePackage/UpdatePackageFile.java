/*
 * Holds one file entry of an update package as a JAXB-bound value object: source and target
 * filenames and a list of device types. JAXB reads and writes the fields directly, in the order
 * deviceTypes, sourceFilename, targetFilename. Getters turn unset filenames into empty strings,
 * while the device type list is returned as the stored list itself. The static QName and data type
 * are what getEntityQName and getEntityDataType return.
 */
package com.lorvemex.coreProcessing.updatePackage;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.ValidateString;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Field access means marshalling skips the getters, so a null filename is written as no element
 * rather than as an empty string.
 */
@SuppressWarnings("serial")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdatePackageFile", namespace = "http://www.lorvemex.com/core", propOrder = {
        "deviceTypes", "sourceFilename", "targetFilename"
})
@XmlRootElement(name = "updatePackageFile", namespace= "http://www.lorvemex.com/core")
public class UpdatePackageFile implements IUpdatePackageFile
{
    private static final Logger logger = Logger.getLogger(UpdatePackageFile.class);

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "updatePackageFile";
    public static final QName ENTITY_QNAME = new QName(
            "http://www.lorvemex.com/core", ENTITY_NAME, "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.updatePackage.UpdatePackageFile";
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
            ENTITY_DATA_TYPE_NAME, IUpdatePackageFile.class.getName());

    // Upper bounds used by the @ValidateString annotations on the two filename setters.
    public static final int MAX_SOURCE_FILENAME_LENGTH = 100;
    public static final int MAX_TARGET_FILENAME_LENGTH = 100;

    private String        sourceFilename     = null;
    private String        targetFilename     = null;
    // Each list entry is written as its own repeated deviceType element, with no wrapping element.
    @XmlElement(name = "deviceType")
    private List<String>  deviceTypes = new ArrayList<String>();

     // JAXB needs this public no-argument constructor to create instances when unmarshalling.
     public UpdatePackageFile(){ }

     // Assigns the fields directly instead of calling the @ValidateString-annotated setters.
     public UpdatePackageFile(String sourceFilename, String targetFilename)
     {
        this.sourceFilename = sourceFilename;
        this.targetFilename = targetFilename;
     }

     // The annotation declares a length of 1 to 100 characters; the body itself only stores the
     // value.
     @ValidateString(maxLength = MAX_SOURCE_FILENAME_LENGTH, minLength = 1)
     public void setSourceFilename(String sourceFilename) throws PropertyValidationException
     {
         this.sourceFilename = sourceFilename;
     }

     public String getSourceFilename()
     {
         // A file built with the no-argument constructor returns "" here until a name is set.
         return (sourceFilename == null) ? "" : sourceFilename;
     }

     @ValidateString(maxLength = MAX_TARGET_FILENAME_LENGTH, minLength = 1)
     public void setTargetFilename(String targetFilename) throws PropertyValidationException
     {
         this.targetFilename = targetFilename;
     }

     public String getTargetFilename()
     {
         return (targetFilename == null) ? "" : targetFilename;
     }

     // Keeps the caller's list reference, so later changes to that list show through
     // getDeviceTypes, and null replaces the default empty list.
     public void setDeviceTypes(List<String> deviceTypes) throws PropertyValidationException
     {
         this.deviceTypes = deviceTypes;
     }

     public List<String> getDeviceTypes()
     {
         return deviceTypes;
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
}// End of UpdatePackageFile class
