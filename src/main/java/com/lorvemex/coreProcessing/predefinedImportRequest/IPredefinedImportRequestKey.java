/*
 * Key contract whose only component is the predefined import request identifier; setting that
 * identifier may be rejected with PropertyValidationException.
 */
package com.lorvemex.coreProcessing.predefinedImportRequest;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

public abstract interface IPredefinedImportRequestKey extends IEntityKey
{
	public static final String PROPERTY_PREDEFINED_IMPORT_REQUEST_ID = "predefinedImportRequestId";

	public abstract void setPredefinedImportRequestId(String predefinedImportRequestId)
				throws PropertyValidationException;

	public abstract String getPredefinedImportRequestId();
}
