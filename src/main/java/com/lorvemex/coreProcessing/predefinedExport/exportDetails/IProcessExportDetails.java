/*
 * Extends the export contract with a process identifier and a list of process data expressions,
 * which can be read as a list or as an array.
 */
package com.lorvemex.coreProcessing.predefinedExport.exportDetails;

import com.lorvemex.core.application.process.IApplicationProcessDataExpression;
import com.lorvemex.core.entities.PropertyValidationException;

import java.util.List;

public interface IProcessExportDetails extends IExportDetails{

	void setProcessId(String processId) throws PropertyValidationException;
	
	String getProcessId();

	void setProcessDataExpressions(List<IApplicationProcessDataExpression> processDataExpressions) throws PropertyValidationException;
	
	List<IApplicationProcessDataExpression> getProcessDataExpressions();
	
	/**
	 * Array form of the expression list; ProcessExportDetails returns an empty array, never null.
	 */
	IApplicationProcessDataExpression[] getProcessDataExpressionsArray();
}
