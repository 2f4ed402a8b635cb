package com.lorvemex.coreProcessing.transform.actions;

import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.CoreDataTypes;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.ITransformKey;
import com.lorvemex.core.data.transform.ITransformServer;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.data.transform.TransformFromStream;
import com.lorvemex.core.data.transform.TransformKey;
import com.lorvemex.core.data.transformer.DataTransformException;
import com.lorvemex.core.data.transformer.DefaultXMLTransformer;
import com.lorvemex.core.data.transformer.IDataTransformer;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.FileUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.CoreProcessingOutcomes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;

/**
 * Takes an XML string as input, transforms it and outputs the result as a string.
 * 
 */
@Inputs
({
	@Input(
			name="lorvemex.coreUI.XML",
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
	),
	@Input(
	        name=TransformXMLStringAction.TRANSFORM_BYTE_ARRAY_DATA_NAME,
	        type=byte[].class
	)
})
@Outputs
({
	@Output(
			name = "lorvemex.coreUI.XML",
			type = String.class
	)
})
@Outcomes
({
	"Success",
	"FailedToTransform"
})
public class TransformXMLStringAction implements IUIAction
{
	/**
	 * Automatically generated serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	private static Logger log = Logger.getLogger(TransformXMLStringAction.class.getName());

	/**
	 * When true, all transformations are written to a Debug/Transforms directory as TransformSource_yyyyMMddHHmmssSSS.xml
	 * and TransformResult_yyyyMMddHHmmssSSS.xml respectively.
	 */
	private static boolean forceDebug = false;
	
	// The names are plain String constants because annotation attributes such as @Input name need
	// compile-time constants.
	public static final String TRANSFORM_DATA_NAME = "lorvemex.coreProcessing.Transform";
	public static final IApplicationProcessDataType TRANSFORM_DATA = 
			new ApplicationProcessDataType(TRANSFORM_DATA_NAME, InputStream.class);
	public static final String TRANSFORM_BYTE_ARRAY_DATA_NAME = "lorvemex.coreProcessing.TransformByteArray";
	public static final IApplicationProcessDataType TRANSFORM_BYTE_ARRAY_DATA = 
	        new ApplicationProcessDataType(TRANSFORM_BYTE_ARRAY_DATA_NAME, byte[].class);

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws ApplicationProcessException
	{
		// The work is delegated to a static method so that the convenience transform(String,
		// String) can run the same logic without an action instance.
		return doTransform(inputData, outputData);
	}
	
	/**
	 * Do the transform. This is a static method to facilitate calling from other code.
	 * 
	 * @param inputData
	 * @param outputData
	 * 
	 * @return Outcome - either Success or FailedToTransform.
	 * 
	 * @throws ApplicationProcessException if the transform fails due to configuration data (as opposed to the data being transformed).
	 */
	private static IApplicationProcessOutcome doTransform(IApplicationProcessData inputData, IApplicationProcessData outputData)
			throws ApplicationProcessException
	{
		ITransform transform = (ITransform) UIActionFunctions.getOptionalDataItem(inputData, Transform.ENTITY_DATA_TYPE);
		String transformFilename = (String) UIActionFunctions.getOptionalDataItem(inputData,
				CoreProcessingDataTypes.TRANSFORM_SOURCE_DATA);
		InputStream transformData = (InputStream) UIActionFunctions.getOptionalDataItem(inputData, TRANSFORM_DATA);
		byte[] transformDataByteArray = (byte[]) UIActionFunctions.getOptionalDataItem(inputData, TRANSFORM_BYTE_ARRAY_DATA_NAME);
		
		if(transform == null)
		{
		    // Use the byte array only when no stream has been supplied
		    if(transformDataByteArray != null && transformData == null)
		    {
		        // Wrapping the bytes lets the byte-array source share the stream path below.
		        transformData = new ByteArrayInputStream(transformDataByteArray);
		    }
	        if (transformData != null)
	        {
	            // The filename may be null here. When present, it serves only as the path of the
	            // streamed transform.
	            transform = new TransformFromStream(transformFilename, transformData);
	        }
	        else
	        {
				if (transformFilename == null)
				{
					// This is thrown only when no transform, stream, byte array or path has been
					// supplied.
					throw new UIProcessException("MissingData", "You must supply the transform source");
				}
				try
				{
					ITransformKey key = TransformKey.createKeyFromPath(transformFilename);
					ITransformServer server = (ITransformServer) EntityServerProxy.getServer(Transform.ENTITY_QNAME);
					// Lookup and database failures are configuration problems, so they are thrown
					// instead of returning FailedToTransform, which is kept for bad input data.
					transform = (ITransform) server.load(key, LockType.READ_LOCK);
				}
				catch (UnknownServerException | DatabaseException e)
				{
					throw new UIProcessException(e, "ConfigurationError", "Failed to create transform for filename: " + transformFilename);
				}
	        }
		}

		String xml = (String) UIActionFunctions.getRequiredDataItem(inputData,
				CoreUIDataTypes.XML_DATA);

		// The source is dumped before transforming, so input that makes the transform fail is
		// still captured.
		if (log.isDebugEnabled() || forceDebug)
		{
			writeToDebugFile("TransformSource_", xml);
		}

		Reader reader = new StringReader(xml);
		try
		{
			String result = transform(inputData, transform, reader);
			outputData.setData(CoreUIDataTypes.XML_DATA, result);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (FileNotFoundException e)
		{
			// With string input, a FileNotFoundException can only come from the transform side.
			// There is no outcome for it, so it is raised as an error.
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to transform string.");
		}
		catch (DataTransformException e)
		{
			outputData.setData(CoreDataTypes.EXCEPTION_DATA, e);
			return CoreProcessingOutcomes.FAILED_TO_TRANSFORM_OUTCOME;
		}
		finally
		{
			FileUtils.safeClose(reader);
		}
	}
	
	/**
	 * Convenience method for re-using this functionality.
	 * 
     * @param transformFilename
     * @param inputXml
	 * @return The transformed XML.
	 * 
	 * @throws ApplicationProcessException if the transformation fails
	 */
	public static String transform(String transformFilename, String inputXml) throws ApplicationProcessException
	{
        // Fresh data objects hold only the XML and the transform path, so these two are the only
        // parameters the transform receives.
        IApplicationProcessData inputData = new ApplicationProcessData();
        IApplicationProcessData outputData = new ApplicationProcessData();
        inputData.setData(CoreUIDataTypes.XML_DATA, inputXml);
        inputData.setData(CoreProcessingDataTypes.TRANSFORM_SOURCE_DATA, transformFilename);

        IApplicationProcessOutcome outcome = doTransform(inputData, outputData);
        if(outcome.equals(CoreUIOutcomes.SUCCESS_OUTCOME))
        {
            String outputXml = (String) outputData.getData(CoreUIDataTypes.XML_DATA);
            return outputXml;
        }
        // A data failure is turned back into an exception that wraps the stored
        // DataTransformException.
        if(outcome.equals(CoreProcessingOutcomes.FAILED_TO_TRANSFORM_OUTCOME))
        {
            DataTransformException dataTransformException = (DataTransformException) outputData.getData(CoreDataTypes.EXCEPTION_DATA);
            throw new ApplicationProcessException(dataTransformException);
        }
        // The shown doTransform returns only Success or FailedToTransform, so any other outcome is
        // treated as an error.
        throw new ApplicationProcessException("Unexpected outcome from TransformXMLStringAction: " + outcome);
	}

	/**
	 * Transforms the input using a transform read from a file.
	 * 
	 * @param inputData application process data for the current execution.
	 * @param transformFilename the path of the transform file.
	 * @param reader the reader from which to read the input
	 * 
	 * @return the transformed XML as a String.
	 * 
	 * @throws FileNotFoundException if the file cannot be found or read. This is an error given this is an internal call.
	 * @throws DataTransformException if the transformation fails.
	 * @throws ApplicationProcessException if there are configuration errors.
	 * 
	 * @deprecated Legacy method and probably should not be using files. Use {@link #transform(IApplicationProcessData, ITransform, Reader)}.
	 */
	@Deprecated
	protected final String transform(IApplicationProcessData inputData, String transformFilename, Reader reader) throws
			FileNotFoundException, DataTransformException, ApplicationProcessException
	{
		// Placeholders are resolved only for the file lookup. The unresolved name is still passed
		// on as the transform path.
		File transformFile = new File(StringUtils.resolvePlaceholders(transformFilename));
		// A missing file is reported as a UIProcessException, not as a FileNotFoundException.
		// Opening an existing but unreadable file can still throw FileNotFoundException.
		if (!transformFile.exists())
		{
			throw new UIProcessException("ErrorRunningAction", "Failed to load transform file. No such file " + transformFilename);
		}

		InputStream stream = new FileInputStream(transformFile);
		return transform(inputData, transformFilename, stream, reader);
	}

	/**
	 * This is effectively a legacy method to support the original form of this action, and
	 * probably shouldn't be overridden as a result. It would be better to use the ITransform 
	 * form and use a TransformFromStream instance if you have an input stream.
	 * 
	 * @param inputData application process data for the current execution.
	 * @param transformPath the path of the transform.
	 * @param transform input stream from which the transform is read.
	 * @param reader the reader from which to read the input
	 * 
	 * @throws FileNotFoundException if the file cannot be found or read. This is an error given this is an internal call.
	 * @throws DataTransformException if the transformation fails.
	 * @throws ApplicationProcessException if there are configuration errors.
	 * 
	 * @deprecated Use {@link #transform(IApplicationProcessData, ITransform, Reader)}. Use a TransformFromStream to represent the stream if required.
	 */
	@Deprecated
	protected final String transform(IApplicationProcessData inputData, String transformPath, InputStream transform, Reader reader) throws
			FileNotFoundException, DataTransformException, ApplicationProcessException
	{
		return transform(inputData, new TransformFromStream(transformPath, transform), reader);
	}

	/**
	 * Transforms the input using the supplied transform, passing all input data items as transformer parameters.
	 * The transform's system id is written to the log in all cases.
	 * 
	 * @param inputData application process data for the current execution.
	 * @param transform the transform to apply.
	 * @param reader the reader from which to read the input
	 * 
	 * @return the transformed XML as a String.
	 * 
	 * @throws FileNotFoundException if the file cannot be found or read. This is an error given this is an internal call.
	 * @throws DataTransformException if the transformation fails.
	 * @throws ApplicationProcessException if there are configuration errors.
	 */
	protected static String transform(IApplicationProcessData inputData, ITransform transform, Reader reader)
			throws FileNotFoundException, DataTransformException, ApplicationProcessException
	{
		// The system id is logged before the transformer is built, so it appears even when
		// construction fails.
		log.log(300, "Transforming using path: " + transform.getSystemId());

		Writer out = null;
		IDataTransformer transformer = null;

		try
		{
			transformer = new DefaultXMLTransformer(transform);

			// Every input item becomes a transformer parameter named after its data type,
			// including the source XML itself under lorvemex.coreUI.XML and any stream inputs.
			for (IApplicationProcessDataType dataType : inputData)
			{
				transformer.setParameter(dataType.getName(), inputData.getData(dataType));
			}

			out = new StringWriter();
			// The reader is consumed here but not closed. Closing it is left to the caller.
			transformer.transform(reader, out);

			String result = out.toString();

			// The result is dumped only when the transform succeeds.
			if (log.isDebugEnabled() || forceDebug)
			{
				writeToDebugFile("TransformResult_", result);
			}

			return result;
		}
		catch (DataTransformException e)
		{
			// The failure is logged with the transform id and then rethrown, so callers can still
			// map it to an outcome.
			log.log(1000, "Failed to transform XML from " + transform.getSystemId(), e);
			throw e;
		}
		finally
		{
			// Close failures are only logged, so they never replace the result or the original
			// exception.
			if (transformer != null)
			{
				try
				{
					transformer.close();
				}
				catch (DataTransformException e)
				{
					log.log(1000, "Failed to close transformer.", e);
				}
			}
			if (out != null)
			{
				try
				{
					// Closing a StringWriter has no effect, but the call keeps cleanup uniform.
					out.close();
				}
				catch (IOException e)
				{
					log.log(1000, "Failed to close output stream.", e);
				}
			}
		}

	}

	/**
	 * Writes the supplied String to a file in the Debug/Transforms sub directory. The file name format is:
	 * <prefix>yyyyMMddHHmmssSSS.xml - the date ensures each created file is unique.
	 * 
	 * @param filenamePrefix
	 * @param toWrite
	 */
	protected static void writeToDebugFile(String filenamePrefix, String toWrite)
	{
		String tempSubdir = "Debug/Transforms";
		// The directory is relative to the application home and is created on first use.
		File tempDir = new File(PropertyRegistry.getApplicationHome() + "/" + tempSubdir);
		if (!tempDir.exists())
		{
			tempDir.mkdirs();
		}

		// The timestamp runs to milliseconds, giving for example
		// TransformResult_20240131235959123.xml.
		File tempFile = new File(tempDir, filenamePrefix + DateUtils.formatYYYYMMDDhhmmssSSS(new Date()) + ".xml");

		log.log(300, "Writing debug file to: " + tempFile);
		FileWriter writer = null;

		try
		{
			writer = new FileWriter(tempFile);
			writer.write(toWrite);

		}
		catch (IOException e)
		{
			// Write failures are only logged, so debug output can never fail a transform.
			log.log(300, "Error writing debug output file", e);
		}
		finally
		{
			FileUtils.safeClose(writer);
		}
	}
}
