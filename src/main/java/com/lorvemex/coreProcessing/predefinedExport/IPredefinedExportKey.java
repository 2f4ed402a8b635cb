/*
 * Key contract for a predefined export with a single identifier component; PredefinedExportKey
 * uses this property name when building its components.
 */
package com.lorvemex.coreProcessing.predefinedExport;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IPredefinedExportKey extends IEntityKey
{
	static final String PROPERTY_PREDEFINED_EXPORT_ID = "predefinedExportId";

	void setPredefinedExportId(String PredefinedExportId) throws PropertyValidationException;
	String getPredefinedExportId();
}
