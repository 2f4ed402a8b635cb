/*
 * Resolves a transform from whichever of several optional inputs is supplied and stores it as the
 * step's output. Inputs are tried in a fixed priority: a transform name loaded through the
 * Transform entity server, then a URL object, then a URL string, then an absolute File. Last comes
 * a file name, or a relative File's path, looked up in the database. That lookup prefers a
 * process-set-specific key when the core configuration names a process set. Malformed URLs,
 * unknown servers and database errors are logged and become the Fail outcome, while supplying no
 * usable input throws instead.
 */
package com.lorvemex.coreProcessing.data.transform.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transform.ITransformKey;
import com.lorvemex.core.data.transform.ITransformServer;
import com.lorvemex.core.data.transform.Transform;
import com.lorvemex.core.data.transform.TransformFromURL;
import com.lorvemex.core.data.transform.TransformKey;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Only the transform name uses a constant here; the other input names are literal strings that
 * must match the CoreProcessingDataTypes descriptors read in execute.
 */
@Inputs({ 
    @Input(name = "lorvemex.coreProcessing.TransformFile", type = File.class), 
    @Input(name = "lorvemex.coreProcessing.TransformFileName", type = String.class),
    @Input(name = "lorvemex.coreProcessing.TransformURL", type = URL.class),     
    @Input(name = "lorvemex.coreProcessing.TransformURLPath", type = String.class),
    @Input(name = TransformHelperAction.TRANSFORM_NAME_DATA_NAME, type = String.class)
})
@Outputs({
	@Output(name = "lorvemex.core.data.Transform", type = ITransform.class)
})
@Outcomes({
	"Success", "Fail"
})

public class TransformHelperAction implements IUIAction {

	public static final String TRANSFORM_NAME_DATA_NAME = "lorvemex.coreProcessing.TransformName";
	public static final IApplicationProcessDataType TRANSFORM_NAME_DATA =
			new ApplicationProcessDataType(TRANSFORM_NAME_DATA_NAME, String.class.getName());
	
	private static final long serialVersionUID = 1L;
	
	private static final Logger logger = Logger.getLogger(TransformHelperAction.class);

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException {
		String transformName = (String) UIActionFunctions.getOptionalDataItem(inputData, TRANSFORM_NAME_DATA);
		URL url = (URL) UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.TRANSFORM_URL_DATA);
		String urlPath = (String) UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.TRANSFORM_URL_PATH_DATA);
		File file = (File) UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.TRANSFORM_FILE_DATA);
		// This input is read by its literal name rather than through a typed descriptor.
		String fileName = (String) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreProcessing.TransformFileName");
		// A File overrides the file-name string, so a relative File still reaches the database
		// lookup below through its path.
		if (file != null)
		{
			fileName = file.getPath();
		}
		
		try
		{
			ITransform result = null; 
			// The name is checked first, so whenever it is non-empty every other input is ignored.
			if (StringUtils.notEmpty(transformName))
			{
				// The transform is loaded with a read lock through the entity server proxy for the
				// Transform entity.
				ITransformServer server = (ITransformServer) EntityServerProxy.getServer(Transform.ENTITY_QNAME);
				result = (ITransform) server.load(
						new TransformKey(transformName), LockType.READ_LOCK);
			}
			else if (url != null)
			{
				result = new TransformFromURL(url);
			}
			else if(StringUtils.notEmpty(urlPath))
			{
				// A string that is not a valid URL makes this constructor throw
				// MalformedURLException, which the catch below turns into the Fail outcome.
				result = new TransformFromURL(new URL((urlPath)));
			}
			else if (file != null && file.isAbsolute())
			{
				// Only absolute files are wrapped directly; a relative File falls through to the
				// database branch using the path copied into fileName above.
				result = new TransformFromURL(file); 
			}
			// load from the database if it is not a absolute
			else if (fileName != null)
			{
				// look up in database
				ITransformServer transformServer = (ITransformServer) EntityServerProxy.getServer(Transform.ENTITY_QNAME);
				// This key has no process set and serves as the fallback when no process-set entry
				// exists.
				ITransformKey transformKey = TransformKey.createKeyFromPath(fileName);
				// Load from the database...
				ITransformKey processSetTransformKey = null;
				// When the configured process set is null or empty, processSetTransformKey stays
				// null and only the plain key is tried.
				String processSet = PropertyRegistry.getCoreConfigs().getProcessSet();
				if (!StringUtils.isEmpty(processSet))
				{
					processSetTransformKey = TransformKey.createKeyFromPath(fileName, processSet);
				}
				// first, try to load from the process set if that is specified
				if (processSetTransformKey != null && transformServer.checkExists(processSetTransformKey))
				{
					// The process-set key is used only after checkExists confirms an entry, so a
					// missing override falls back to the plain key rather than failing.
					result = (ITransform) transformServer.load(processSetTransformKey, LockType.READ_LOCK);
				}
				// otherwise just try the transform key
				else
				{
					// This is the plain-key load, used when no process set is configured or the
					// process set has no entry for this path.
					result = (ITransform) transformServer.load(transformKey, LockType.READ_LOCK);
				}
			}
			else
			{
				// UIProcessException is not among the types caught below, so a request with no
				// usable input leaves the method as an exception rather than the Fail outcome.
				throw new UIProcessException("MissingData", "You must supply one of the transform name inputs");
			}
			// Every successful branch reaches this point with a non-null transform from its
			// constructor or server load, and the transform is stored under the Transform entity
			// data type.
			outputData.setData(Transform.ENTITY_DATA_TYPE, result);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (MalformedURLException | UnknownServerException | DatabaseException e)
		{
			// The exception is logged with its cause, and the Fail outcome lets the surrounding
			// process branch instead of aborting.
			logger.log(1000, "Failed to create transform entity", e);
			return CoreUIOutcomes.FAIL_OUTCOME;
		}
	}

}
