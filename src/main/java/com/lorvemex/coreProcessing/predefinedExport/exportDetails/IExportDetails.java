/*
 * Contract for export settings entities, extending IEntity with a getter and setter pair for each
 * export property. Every setter except setFilenamePrefix declares PropertyValidationException. The
 * contract does not say how unset values read back; ExportDetails returns defaults for most of
 * them.
 */
package com.lorvemex.coreProcessing.predefinedExport.exportDetails;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.group.IGroupKey;
import com.lorvemex.coreProcessing.entityDistributionDetails.IEntityDistributionDetailKey;
import com.lorvemex.coreProcessing.exportType.IExportTypeKey;

import java.util.List;
import java.util.Map;

public interface IExportDetails extends IEntity{
	
	void setExportTypeKey(IExportTypeKey exportTypeKey) throws PropertyValidationException;
	
	IExportTypeKey getExportTypeKey();

	void setExportName(String exportName) throws PropertyValidationException;
	
	String getExportName();

	void setEntityDistributionKeys(List<IEntityDistributionDetailKey> entityDistributionKeys) throws PropertyValidationException;
	
	List<IEntityDistributionDetailKey> getEntityDistributionKeys();

	void setSelectedEntityDistributionKeysMap(Map<String, IEntityDistributionDetailKey> selectedEntityDistributionKeysMap) throws PropertyValidationException;
	
	Map<String, IEntityDistributionDetailKey> getSelectedEntityDistributionKeysMap();

	void setTargetRegions(List<IGroupKey> targetRegions) throws PropertyValidationException;

	List<IGroupKey> getTargetRegions();

	void setTargets(List<Object> targets) throws PropertyValidationException;

    List<Object> getTargets();

	/**
	 * Uses a primitive boolean, so an implementation has to map an unset value to a definite true
	 * or false.
	 */
	void setDeleteExistingData(boolean deleteExistingData) throws PropertyValidationException;
	
	boolean getDeleteExistingData();

	void setRemoveLastUpdated(boolean removeLastUpdated) throws PropertyValidationException;

	boolean getRemoveLastUpdated();

	/**
	 * Declares no checked exception, so an implementation cannot throw PropertyValidationException
	 * here.
	 */
	void setFilenamePrefix(String filenamePrefix);

	String getFilenamePrefix();
}
