/*
 * Reads the document from the input data, takes the first XML tag of its content as the document
 * type, and routes on that type. The type is written to the DocumentType output. When the type is
 * not empty, it is wrapped in an outcome of the same name, and that outcome is returned only if
 * checkOutcome from RaiseValueAsOutcomeAction accepts it; Unknown is returned otherwise.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.utilities.XMLUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreUI.actions.RaiseValueAsOutcomeAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

/**
 * A simple action that checks the type of whatever content XML it is handed
 * and returns the appropriate outcome.
 */
@Inputs({
@Input( name="lorvemex.coreProcessing.Document",
        type=IDocument.class,
        required=true)})
@Outputs({
@Output(name="lorvemex.coreProcessing.DocumentType",
		type=String.class)})
@Outcomes({"Unknown"})    
public class CheckDocumentTypeAction extends RaiseValueAsOutcomeAction
{
	private static final long serialVersionUID = 1L;

	private static Logger logger = Logger.getLogger(CheckDocumentTypeAction.class.getName());
	
	/**
	 * @see com.lorvemex.coreUI.actions.RaiseValueAsOutcomeAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
		throws UIProcessException, ApplicationProcessException
	{
		// A missing or null document throws MissingData instead of returning the Unknown outcome.
		if (inputData.containsNotNullData(CoreProcessingDataTypes.DOCUMENT_DATA))
		{
			IDocument document = (IDocument)inputData.getData(CoreProcessingDataTypes.DOCUMENT_DATA);
			String docType = XMLUtils.getFirstTag(document.getContent());
			// The type goes to the output before it is checked, so even an empty or unmatched type
			// reaches the caller.
			outputData.setData(CoreProcessingDataTypes.DOCUMENT_TYPE_DATA, docType);
			if (StringUtils.notEmpty(docType))
			{
				// For example, a first tag of Invoice gives an outcome named Invoice, which is
				// raised only when checkOutcome accepts it.
				IApplicationProcessOutcome outcome = new ApplicationProcessOutcome(docType);
				if (checkOutcome(outcome))
				{
					return outcome;
				}
				else
				{
					logger.log(1000, "Could not find link for Outcome:"+outcome.getName());	
				}
			}
			else
			{
				logger.log(1000, "Could not find document type (first tag) in input data:"+document.getContent());
			}
									
			// Reached for an empty first tag or for an outcome that checkOutcome rejects; both
			// cases are logged first.
			return CoreUIOutcomes.UNKNOWN_OUTCOME;
		}
		else
		{
			throw new UIProcessException("MissingData", "The variable '"+CoreProcessingDataTypes.DOCUMENT_DATA.getName()+"' is required as an input");
		}
	}

}
