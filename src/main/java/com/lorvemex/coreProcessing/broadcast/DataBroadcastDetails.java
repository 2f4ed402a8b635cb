/*
 * Holds the settings of a data broadcast as JAXB-bound fields on top of BroadcastDetails: the
 * entity distribution keys and regions it covers, plus flags and values for change-based sending,
 * change sets and the source folder. Most flags are Boolean fields that stay null until set, and
 * their getters report an unset flag as false, so callers only ever see true or false. The
 * collection getters differ: getEntityDistributionKeys replaces a null list with an empty one,
 * while getTargetRegions and getSelectedEntityDistributionKeysMap return whatever is stored.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.group.GroupKey;
import com.lorvemex.core.group.IGroupKey;
import com.lorvemex.core.jaxb.SimpleMapAdapter;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.entityDistributionDetails.EntityDistributionDetailKey;
import com.lorvemex.coreProcessing.entityDistributionDetails.IEntityDistributionDetailKey;

import java.util.ArrayList;
import java.util.Date;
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

/**
 * The details of a data broadcast.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DataBroadcastDetails", namespace = "http://www.lorvemex.com/core", propOrder =
{
 "changesSinceDateTime",
 "changesSinceLastRun",
 "sendMultipleUpdateFiles",
 "sendMultipleUpdateFilesLegacySupport",
 "changeBroadcastDelay",
 "deleteExistingData",
 "broadcastSourceFolder",
 "entityDistributionKeys",
 "selectedEntityDistributionKeysMap",
 "targetRegions",
 "useChangeSet",
 "changeSetId",
 "changeSetIdPattern"
	})
@XmlRootElement(name = DataBroadcastDetails.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class DataBroadcastDetails
	extends BroadcastDetails
	implements IDataBroadcastDetails
{
	private static final Logger		logger						= Logger.getLogger(DataBroadcastDetails.class);
	private static final long		serialVersionUID			= 1;
	public static final String		ENTITY_NAME					= "dataBroadcastDetails";
	public static final QName		ENTITY_QNAME				= new QName(
																		"http://www.lorvemex.com/core",
																		ENTITY_NAME,
																		"core");
	
	// Returned through ENTITY_DATA_TYPE together with the IDataBroadcastDetails interface name.
	public static final String	ENTITY_DATA_TYPE_NAME		= "lorvemex.coreProcessing.BroadcastDetails";
	
	public static final IApplicationProcessDataType	ENTITY_DATA_TYPE	= new ApplicationProcessDataType(
	                     													ENTITY_DATA_TYPE_NAME,
	                     													IDataBroadcastDetails.class.getName());

	// Each key is written as its own entityDistributionDetail element and read back as an
	// EntityDistributionDetailKey, since the list is typed by the interface.
	@XmlElement(name = "entityDistributionDetail", type = EntityDistributionDetailKey.class)
	private List<IEntityDistributionDetailKey>	entityDistributionKeys	= new ArrayList<IEntityDistributionDetailKey>();

	// Written and read through SimpleMapAdapter rather than JAXB's default binding; the getter
	// returns this map itself, so changes made through it go straight into this object.
	@XmlJavaTypeAdapter(SimpleMapAdapter.class)
	private Map<String, IEntityDistributionDetailKey>	selectedEntityDistributionKeysMap	= new HashMap<String, IEntityDistributionDetailKey>();

	// Each region key becomes a targetedRegion element and is read back as a GroupKey.
	@XmlElement(name = "targetedRegion", type = GroupKey.class)
	private List<IGroupKey> targetRegions = new ArrayList<IGroupKey>();
	
	// The only field with no explicit initialiser; as a String it still starts null.
	private String	broadcastSourceFolder;
	// Null means never set; the setters for these flags take a primitive, so once a value is set
	// the field holds TRUE or FALSE and cannot return to null through the setter.
	private Boolean		deleteExistingData								= null;
	private Boolean		sendMultipleUpdateFiles							= null;
	private Boolean		sendMultipleUpdateFilesLegacySupport			= null;
	private Boolean		changesSinceLastRun								= null;
	private String		changeBroadcastDelay							= null;
	private Date		changesSinceDateTime							= null;
	// Primitive, so unlike the flags above it has no unset state and starts false.
	private boolean		useChangeSet									= false;
	private String		changeSetId										= null;
	// changeSetId and changeSetIdPattern are stored and returned as given; no method here checks
	// them against useChangeSet.
	private String		changeSetIdPattern								= null;

	/**
	 * @param entityDistributionKeys the entityDistributionKeys to set
	 */
	public void setEntityDistributionKeys(
		List<IEntityDistributionDetailKey> entityDistributionKeys)
		throws PropertyValidationException
	{
		// Stores the caller's list itself, so later changes made by the caller show up here; null
		// is accepted and handled by the getter.
		this.entityDistributionKeys = entityDistributionKeys;
	}

	/**
	 * @return the entityDistributionKeys
	 */
	public List<IEntityDistributionDetailKey> getEntityDistributionKeys()
	{
		// Keeps the getter from returning null: after setEntityDistributionKeys(null), the next
		// call stores and returns a new empty list, and later calls return that same list.
		if (entityDistributionKeys == null)
		{
			entityDistributionKeys	= new ArrayList<IEntityDistributionDetailKey>();
		}
		
		return this.entityDistributionKeys;
	}

	/**
	 * @param selectedEntityDistributionKeysMap the selectedEntityDistributionKeysMap to set
	 */
	public void setSelectedEntityDistributionKeysMap(
		Map<String, IEntityDistributionDetailKey> selectedEntityDistributionKeysMap)
		throws PropertyValidationException
	{
		// Null is stored as given, and getSelectedEntityDistributionKeysMap then returns null.
		this.selectedEntityDistributionKeysMap = selectedEntityDistributionKeysMap;
	}

	/**
	 * @return the selectedEntityDistributionKeysMap
	 */
	public Map<String, IEntityDistributionDetailKey> getSelectedEntityDistributionKeysMap()
	{
		return selectedEntityDistributionKeysMap;
	}

	/**
	 * @return the broadcastSourceFolder
	 */
	public String getBroadcastSourceFolder()
	{
		return broadcastSourceFolder;
	}

	/**
	 * @param broadcastSourceFolder the broadcastSourceFolder to set
	 */
	public void setBroadcastSourceFolder(String broadcastSourceFolder)
	{
		this.broadcastSourceFolder = broadcastSourceFolder;
	}
	
	/**
	 * @param targetRegions
	 */
	public void setTargetRegions(List<IGroupKey> targetRegions)
		throws PropertyValidationException
	{
		// Stores the given reference; unlike getEntityDistributionKeys, getTargetRegions does not
		// replace a null list.
		this.targetRegions = targetRegions;
	}
	
	/**
	 * @return the targetRegions
	 */
	public List<IGroupKey> getTargetRegions()
	{
		return this.targetRegions;
	}

	/**
	 * @param deleteExistingData
	 */
	public void setDeleteExistingData(boolean deleteExistingData)
		throws PropertyValidationException
	{
		this.deleteExistingData	= deleteExistingData;
	}
	
	public boolean getDeleteExistingData()
	{
		// Unboxes only when set: an unset flag gives false, and after setDeleteExistingData(true)
		// the result is true.
		return (deleteExistingData == null) ? false : deleteExistingData;
	}
	
	/**
	 * @param sendMultipleUpdateFiles
	 */
	public void setSendMultipleUpdateFiles(boolean sendMultipleUpdateFiles)
		throws PropertyValidationException
	{
		this.sendMultipleUpdateFiles	= sendMultipleUpdateFiles;
	}
	
	/**
	 * @return sendMultipleUpdateFiles
	 */
	public boolean getSendMultipleUpdateFiles()
	{
		// Boolean.TRUE.equals gives the same result as the null checks used elsewhere: null and
		// FALSE both give false.
		return Boolean.TRUE.equals(sendMultipleUpdateFiles);
	}
	
	/**
	 * @param sendMultipleUpdateFilesLegacySupport
	 */
	public void setSendMultipleUpdateFilesLegacySupport(boolean sendMultipleUpdateFilesLegacySupport)
		throws PropertyValidationException
	{
		this.sendMultipleUpdateFilesLegacySupport	= sendMultipleUpdateFilesLegacySupport;
	}
	
	/**
	 * @return sendMultipleUpdateFilesLegacySupport
	 */
	public boolean getSendMultipleUpdateFilesLegacySupport()
	{
		return Boolean.TRUE.equals(sendMultipleUpdateFilesLegacySupport);
	}

	/**
	 * @param changesSinceLastRun
	 */
	public void setChangesSinceLastRun(boolean changesSinceLastRun)
		throws PropertyValidationException
	{
		this.changesSinceLastRun	= changesSinceLastRun;
	}
	
	/**
	 * @return changesSinceLastRun, or false if not set
	 */
	public boolean getChangesSinceLastRun()
	{
		return (changesSinceLastRun == null) ? false : changesSinceLastRun;
	}
	
	/**
	 * @param changesSinceDateTime
	 */
	public void setChangesSinceDateTime(Date changesSinceDateTime)
		throws PropertyValidationException
	{
		this.changesSinceDateTime	= changesSinceDateTime;
	}
	
	/**
	 * @return changesSinceDateTime
	 */
	public Date getChangesSinceDateTime()
	{
		// Returns the stored Date itself, or null when it was never set.
		return changesSinceDateTime;
	}
	
	/**
	 * @return changeSetId
	 */
	public String getChangeSetId()
	{
		return changeSetId;
	}
	
	/**
	 * @param changeSetId
	 */
	public void setChangeSetId(String changeSetId)
		throws PropertyValidationException
	{
		this.changeSetId = changeSetId;
	}
	
	/**
	 * @return changeSetIdPattern
	 */
	public String getChangeSetIdPattern()
	{
		return changeSetIdPattern;
	}
	
	/**
	 * @param changeSetIdPattern
	 */
	public void setChangeSetIdPattern(String changeSetIdPattern)
		throws PropertyValidationException
	{
		this.changeSetIdPattern = changeSetIdPattern;
	}
	
	/**
	 * @return useChangeSet
	 */
	public boolean getUseChangeSet()
	{
		return useChangeSet;
	}

	/**
	 * @param useChangeSet
	 *            The useChangeSet to set
	 */
	public void setUseChangeSet(boolean useChangeSet)
			throws PropertyValidationException
	{
		this.useChangeSet = useChangeSet;
	}
	
	/**
	 * @return changeBroadcastDelay
	 */
	public String getChangeBroadcastDelay()
	{
		return changeBroadcastDelay;
	}
	
	/**
	 * @param broadcastDelay the changeBroadcastDelay to set
	 */
	public void setChangeBroadcastDelay(String broadcastDelay)
	{
		// Kept as the string given, with no parsing, and unlike the other setters it declares no
		// PropertyValidationException.
		this.changeBroadcastDelay = broadcastDelay;
	}

	/**
	 * This method will return the application data type which
	 * represents this entity.
	 * 
	 * @return The entity data type for this entity (not null).
	 */
	public IApplicationProcessDataType getEntityDataType()
	{
		return ENTITY_DATA_TYPE;
	}
	
	/**
	 * @return the QName of this entity
	 */
	public QName getEntityQName()
	{
		return ENTITY_QNAME;
	}
}
