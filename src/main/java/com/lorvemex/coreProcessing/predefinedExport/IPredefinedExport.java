/*
 * Contract for a keyed predefined export entity with an identifier, a name and export details.
 * Each setter may reject a value with PropertyValidationException.
 */
package com.lorvemex.coreProcessing.predefinedExport;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.predefinedExport.exportDetails.IExportDetails;

public interface IPredefinedExport extends IKeyedEntity<IPredefinedExportKey>
{
	/**
	 * These property name constants match the bean property names of the setters below.
	 */
	static final String PROPERTY_EXPORT_DETAILS = "exportDetails";
	static final String PROPERTY_NAME = "name";
	static final String PROPERTY_PREDEFINED_EXPORT_ID = "predefinedExportId";


	void setPredefinedExportId(String predefinedExportId) throws PropertyValidationException;

	String getPredefinedExportId();

	void setName( String name ) throws PropertyValidationException;

	String getName();

	void setExportDetails(IExportDetails exportDetails) throws PropertyValidationException;

	IExportDetails getExportDetails();
}
