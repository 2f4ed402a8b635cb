/*
 * Holds the settings for one predefined export as a JAXB-bound entity: type key, name,
 * distribution detail keys, a keyed map of selected keys, target regions, generic targets, two
 * flags and a filename prefix. Fields are bound directly through field access, in propOrder
 * sequence, under the core namespace set in package-info. The setters only assign, and their
 * limits are stated in @Required and @ValidateString annotations. Most getters turn null into an
 * empty string, false or a new empty list. The export type key, the selected-keys map and the
 * target regions are returned as stored.
 */
package com.lorvemex.coreProcessing.predefinedExport.exportDetails;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.group.GroupKey;
import com.lorvemex.core.group.IGroupKey;
import com.lorvemex.core.jaxb.SimpleMapAdapter;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreProcessing.entityDistributionDetails.EntityDistributionDetailKey;
import com.lorvemex.coreProcessing.entityDistributionDetails.IEntityDistributionDetailKey;
import com.lorvemex.coreProcessing.exportType.ExportTypeKey;
import com.lorvemex.coreProcessing.exportType.IExportTypeKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlAccessorType(value=XmlAccessType.FIELD)
@XmlType(name="ExportDetails", propOrder={"exportTypeKey", "exportName", "entityDistributionKeys", "selectedEntityDistributionKeysMap", "targetRegions", "targets", "deleteExistingData", "removeLastUpdated", "filenamePrefix"})
@XmlRootElement(name="exportDetails")
public class ExportDetails implements IExportDetails{

	private static final long serialVersionUID = 1L;

	public static final String ENTITY_NAME = "exportDetails";
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ExportDetails";
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IExportDetails.class.getName());

	// Upper bounds referenced by the @ValidateString annotations on setExportName and
	// setFilenamePrefix.
	public static final int MAX_EXPORT_NAME_LENGTH = 40;
	public static final int MAX_FILENAME_PREFIX_LENGTH = 100;

	
	// Has no @XmlElement, so field access binds it under its field name, exportName.
	private String exportName = null;

	// The interface-typed field is bound through the concrete ExportTypeKey class so an instance
	// can be created on unmarshal; the element is named exportTypeId, not after the field.
	@XmlElement(name="exportTypeId", type=ExportTypeKey.class)
	private IExportTypeKey exportTypeKey = null;

	// Each key is written as its own repeated entityDistributionDetail element and is read back as
	// EntityDistributionDetailKey.
	@XmlElement(name="entityDistributionDetail", type=EntityDistributionDetailKey.class)
	private List<IEntityDistributionDetailKey> entityDistributionKeys = new ArrayList<>();

	// Converted to and from XML by SimpleMapAdapter; unlike the lists, its getter never replaces a
	// null map.
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, IEntityDistributionDetailKey> selectedEntityDistributionKeysMap = new HashMap<>();

	@XmlElement(name="targetedRegion", type=GroupKey.class)
	private List<IGroupKey> targetRegions = new ArrayList<>();

	// Starts null, unlike the other lists; getTargets creates it on first read.
	@XmlElement(name="targets")
	private List<Object> targets = null;

	// Boolean wrappers let unset differ from false, and a null field is left out of the marshalled
	// XML.
	private Boolean deleteExistingData = null;

	private Boolean removeLastUpdated = null;

	private String filenamePrefix = null;


	@Override
	@Required
	@ValidateString(maxLength=ExportDetails.MAX_EXPORT_NAME_LENGTH, minLength=1)
	public void setExportName(String exportName) throws PropertyValidationException{
		this.exportName = exportName;
	}

	@Override
	public String getExportName() {
		// Null reads as an empty string, so callers cannot tell an unset name from a blank one.
		return exportName == null ? "" : exportName;
	}

	@Override
    @Required
    public void setExportTypeKey(IExportTypeKey exportTypeKey) throws PropertyValidationException{
		this.exportTypeKey = exportTypeKey;
	}

	@Override
	public IExportTypeKey getExportTypeKey() {
		return exportTypeKey;
	}

	@Override
	public void setEntityDistributionKeys(List<IEntityDistributionDetailKey> entityDistributionKeys) throws PropertyValidationException {
		this.entityDistributionKeys = entityDistributionKeys;
	}

	@Override
	public List<IEntityDistributionDetailKey> getEntityDistributionKeys() {
		// Recreates the list if a setter or unmarshal left it null, and returns the stored list
		// itself, so callers can add keys to it directly.
		if (entityDistributionKeys == null){
			entityDistributionKeys = new ArrayList<>();
		}

		return entityDistributionKeys;
	}

	@Override
	public void setSelectedEntityDistributionKeysMap(Map<String, IEntityDistributionDetailKey> selectedEntityDistributionKeysMap) throws PropertyValidationException {
		this.selectedEntityDistributionKeysMap = selectedEntityDistributionKeysMap;
	}

	@Override
	public Map<String, IEntityDistributionDetailKey> getSelectedEntityDistributionKeysMap() {
		// Returned as stored, so it is null after setSelectedEntityDistributionKeysMap(null).
		return selectedEntityDistributionKeysMap;
	}
	
	@Override
	public void setTargetRegions(List<IGroupKey> targetRegions) throws PropertyValidationException{
		this.targetRegions = targetRegions;
	}

	@Override
	public List<IGroupKey> getTargetRegions(){
		return targetRegions;
	}
	
	@Override
    public void setTargets(List<Object> targets) throws PropertyValidationException{
        this.targets = targets;
    }

    @Override
    public List<Object> getTargets(){
        if (targets == null){
            targets = new ArrayList<>();
        }

        return targets;
    }

	@Override
    public void setDeleteExistingData(boolean deleteExistingData) throws PropertyValidationException{
		// Autoboxing makes the field non-null after any call, so false is marshalled too.
		this.deleteExistingData = deleteExistingData;
	}

	@Override
	public boolean getDeleteExistingData(){
		return deleteExistingData == null ? false : deleteExistingData.booleanValue();
	}

	@Override
    public void setRemoveLastUpdated(boolean removeLastUpdated){
		// Stores false as null, so only true is kept and written to XML. Example:
		// setRemoveLastUpdated(false) leaves null, and getRemoveLastUpdated still returns false.
		this.removeLastUpdated = removeLastUpdated == true ? true : null;
	}

	@Override
	public boolean getRemoveLastUpdated(){
		return removeLastUpdated == null ? false : removeLastUpdated.booleanValue();
	}

	@Override
	@ValidateString(maxLength=ExportDetails.MAX_FILENAME_PREFIX_LENGTH)
    public void setFilenamePrefix(String filenamePrefix){
		this.filenamePrefix = filenamePrefix;
	}

	@Override
	public String getFilenamePrefix(){
		return filenamePrefix == null ? "" : filenamePrefix;
	}

	// Subclasses replace this and getEntityQName so each reports its own static constants.
	public IApplicationProcessDataType getEntityDataType() {
		return ENTITY_DATA_TYPE;
	}

	@Override
	public QName getEntityQName() {
		return ENTITY_QNAME;
	}
}
