/*
 * Runs an XML transform over the contents of a source file and stores the transformed XML in the
 * output data. Execute first resolves the transform: a supplied ITransform is used as is,
 * otherwise a supplied input stream is wrapped with the optional path, otherwise the path is
 * loaded under a read lock through the transform entity server. It then opens the source file,
 * resolving placeholders in its name, and passes the reader to the inherited static transform
 * method. A missing source file, a missing transform file or a failed transform each returns its
 * own outcome with the exception stored in the output data, while missing or unloadable transform
 * configuration is thrown as a UIProcessException.
 */
package com.lorvemex.coreProcessing.transform.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.ITransformKey;
import com.lorvemex.core.data.transform.ITransformServer;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.data.transform.TransformFromStream;
import com.lorvemex.core.data.transform.TransformKey;
import com.lorvemex.core.data.transformer.DataTransformException;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.CoreProcessingOutcomes;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStream;
import java.io.Reader;

/**
 * Takes an XML file as input, transforms it and outputs the resulting XML as a string.
 * 
 */
@Inputs
({
	// Required, so getRequiredDataItem at the source-filename lookup is expected to fail the
	// action when this is absent.
	@Input(
			name="lorvemex.commonUI.SourceFilename",
			type=String.class,
			required=true
	),
	@Input(
			name="lorvemex.core.data.Transform",
			type=ITransform.class
	),
	@Input(
			name="lorvemex.coreProcessing.TransformSource",
			type=String.class
	),
	@Input(
			name=TransformXMLStringAction.TRANSFORM_DATA_NAME,
			type=InputStream.class
	)
})
@Outputs
({
	// Uses the same data name the parent reads as its input XML, so this action's result can feed
	// a later string transform.
	@Output(
			name="lorvemex.coreUI.XML",
			type=String.class
	)
})
@Outcomes
({
	"Success",
	"FailedToTransform",
	TransformXMLFileAction.SOURCE_FILE_NOT_FOUND_OUTCOME_NAME,
	TransformXMLFileAction.TRANSFORM_FILE_NOT_FOUND_OUTCOME_NAME
})
public class TransformXMLFileAction extends TransformXMLStringAction
{
	/**
	 * Automatically generated serial version UID.
	 */
	private static final long serialVersionUID = 1L;
	
	// Annotation values must be compile-time constants, so the name string is kept separate from
	// the outcome object built from it.
	public static final String SOURCE_FILE_NOT_FOUND_OUTCOME_NAME = "SourceFileNotFound";
	public static final IApplicationProcessOutcome SOURCE_FILE_NOT_FOUND_OUTCOME = new ApplicationProcessOutcome(SOURCE_FILE_NOT_FOUND_OUTCOME_NAME);
	public static final String TRANSFORM_FILE_NOT_FOUND_OUTCOME_NAME = "TransformFileNotFound";
	public static final IApplicationProcessOutcome TRANSFORM_FILE_NOT_FOUND_OUTCOME = new ApplicationProcessOutcome(TRANSFORM_FILE_NOT_FOUND_OUTCOME_NAME);
	
	/* (non-Javadoc)
	 * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
	 */
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException
	{
		ITransform transform = (ITransform) UIActionFunctions.getOptionalDataItem(inputData, Transform.ENTITY_DATA_TYPE);
		String transformFilename = (String) UIActionFunctions.getOptionalDataItem(inputData,
				CoreProcessingDataTypes.TRANSFORM_SOURCE_DATA);
		InputStream transformData = (InputStream) UIActionFunctions.getOptionalDataItem(inputData, TRANSFORM_DATA);

		// Precedence is ITransform, then stream, then path, so a supplied transform makes the
		// other two inputs unused for loading.
		if (transform == null)
		{
			if (transformData != null)
			{
				// transformFilename may be null here; it is only passed along with the stream, not
				// opened.
				transform = new TransformFromStream(transformFilename, transformData);
			}
			else
			{
				if(transformFilename == null)
				{
					// Reached only when none of the three transform inputs was supplied.
					throw new UIProcessException("MissingData", "You must supply the transform file");
				}
				try
				{
					ITransformKey key = TransformKey.createKeyFromPath(transformFilename);
					ITransformServer server = (ITransformServer) EntityServerProxy.getServer(Transform.ENTITY_QNAME);
					transform = (ITransform) server.load(key, LockType.READ_LOCK);
				}
				catch (UnknownServerException | DatabaseException e)
				{
					// Server lookup and database failures are configuration problems, so they are
					// thrown rather than mapped to an outcome.
					throw new UIProcessException(e, "ConfigurationError", "Failed to create transform for filename: " + transformFilename);
				}
			}
		}

		String sourceFilename = (String) UIActionFunctions.getRequiredDataItem(inputData, CommonUIDataTypes.SOURCE_FILENAME_DATA);

		Reader reader = null;
		try
		{
			// TODO will FileReader always use the same default encoding?
			reader = new FileReader(StringUtils.resolvePlaceholders(sourceFilename));
		}
		catch (FileNotFoundException e)
		{
			outputData.setData(CoreDataTypes.EXCEPTION_DATA, e);
			// Returns before any reader exists, so nothing needs closing on this path.
			return SOURCE_FILE_NOT_FOUND_OUTCOME;
		}

		try
		{
			// Every input item, the source filename included, is handed to the transformer as a
			// parameter by the inherited method.
			String result = transform(inputData, transform, reader);
			outputData.setData(CoreUIDataTypes.XML_DATA, result);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (FileNotFoundException e)
		{
			// A FileNotFoundException during the transform is reported as the transform file being
			// missing, as distinct from the source-file case above.
			outputData.setData(CoreDataTypes.EXCEPTION_DATA, e);
			return TRANSFORM_FILE_NOT_FOUND_OUTCOME;
		}
		catch (DataTransformException e)
		{
			// Data errors become an outcome, while ApplicationProcessException from the transform
			// still propagates to the caller.
			outputData.setData(CoreDataTypes.EXCEPTION_DATA, e);
			return CoreProcessingOutcomes.FAILED_TO_TRANSFORM_OUTCOME;
		}
		finally
		{
			// Runs on every path once the reader is open, including when an exception propagates.
			FileUtils.safeClose(reader);
		}
	}
}
