/*
 * Marker subtype of IExportDetails with no methods, implemented by EntityExportDetails.
 */
package com.lorvemex.coreProcessing.predefinedExport.exportDetails;

public interface IEntityExportDetails extends IExportDetails{
	
}
