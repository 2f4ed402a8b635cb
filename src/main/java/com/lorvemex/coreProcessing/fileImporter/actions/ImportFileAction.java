/*
 * Imports one data file through an import processor chosen from the inputs, optionally paired with
 * a transform. execute first resolves the file, fetching it from a file repository when the local
 * path is relative and missing. It then picks at most one transform from several inputs and
 * records the processor type or class name in a field that getProcessor reads to build the
 * processor. The processor is configured with user, role, delimiter, batch, initial-load, server,
 * transform parameters and listeners before the file stream is fed to it. The result goes to the
 * output data, and a DatabaseLock import failure becomes the RecordLocked outcome instead of an
 * exception.
 */
package com.lorvemex.coreProcessing.fileImporter.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.commonUI.file.repository.FileRepositoryDataTypes;
import com.lorvemex.commonUI.file.repository.FileRepositoryHandlerFactory;
import com.lorvemex.commonUI.file.repository.IFileRepositoryHandler;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.data.importer.DataImportException;
import com.lorvemex.core.data.importer.IDelimitedImportProcessor;
import com.lorvemex.core.data.importer.IImportProcessor;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.core.data.importer.ImportProcessorFactory;
import com.lorvemex.core.data.importer.listeners.IImportProcessorListener;
import com.lorvemex.core.data.importer.listeners.ImportProcessorListenerFactory;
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
import com.lorvemex.core.signOn.ISignedOnUser;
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
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.mfc.role.IRoleKey;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Declares the data items execute reads; only the file is marked required here, and execute itself
 * also throws MissingData when the file is absent or null.
 */
@Inputs({
	@Input(name = ImportFileAction.IMPORT_PROCESSOR_TYPE_DATA_NAME, type = String.class),
	@Input(name = "lorvemex.coreUI.EntityServerName", type = QName.class),
	@Input(name = "lorvemex.coreProcessing.BatchSize", type = Integer.class),
	@Input(name = "lorvemex.coreProcessing.ColumnDelimiter", type = String.class),
	@Input(name = "lorvemex.coreProcessing.TreatQuoteAsNormal", type = Boolean.class),
	@Input(name = "lorvemex.coreProcessing.InitialLoad", type = Boolean.class),
	@Input(name = ImportFileAction.IMPORT_PROCESSOR_CLASS_NAME_DATA_NAME, type = String.class),
	@Input(name = "lorvemex.fileRepository.ServletUrl", type = String.class),
	@Input(name = "lorvemex.fileRepository.RepositoryName", type = String.class),
	@Input(name = "lorvemex.fileRepository.Path", type = String.class),
	@Input(name = "lorvemex.coreUI.UserId", type = String.class),
	@Input(name = "lorvemex.coreUI.User", type = ISignedOnUser.class),
	@Input(name = "lorvemex.mfc.RoleKey", type = IRoleKey.class),
	@Input(name = "lorvemex.core.data.Transform", type = ITransform.class),
	@Input(name = "lorvemex.coreProcessing.TransformFile", type = File.class),
	@Input(name = "lorvemex.coreProcessing.TransformFileName", type = String.class),
	@Input(name = "lorvemex.coreProcessing.TransformURL", type = URL.class),
	@Input(name = "lorvemex.coreProcessing.TransformURLPath", type = String.class),
	@Input(name = "lorvemex.commonUI.File", type = File.class, required = true),
	@Input(name = "lorvemex.coreProcessing.TransformParameters", type = Map.class),
	@Input(name = ImportFileAction.IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_DATA_NAME, type = String.class),
	@Input(name = ImportFileAction.IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_LIST_DATA_NAME, type = List.class),
	@Input(name = ImportFileAction.ADDITIONAL_ATTRIBUTE_MAP_FOR_LISTNERS_NAME, type = Map.class),
	})
@Outputs({ 
	@Output(name = "lorvemex.coreProcessing.ImportResult", type = IImportResult.class)
})
@Outcomes ({
	"Success",
	"RecordLocked"
})
public class ImportFileAction implements IUIAction {

	private static final long serialVersionUID = 1L;
	
	private static Logger logger = Logger.getLogger(ImportFileAction.class.getName()); 

	// Each name constant is paired with a data type built from that name and the class name of its
	// value type, so the annotations, which need compile-time constants, use the name while
	// execute looks data up by the type.
	public static final String IMPORT_PROCESSOR_TYPE_DATA_NAME = "lorvemex.coreProcessing.ImportProcessorType";
	public static final IApplicationProcessDataType IMPORT_PROCESSOR_TYPE_DATA = new ApplicationProcessDataType(IMPORT_PROCESSOR_TYPE_DATA_NAME, String.class.getName());
	
	public static final String IMPORT_PROCESSOR_CLASS_NAME_DATA_NAME = "lorvemex.coreProcessing.ImportProcessorClassName";
	public static final IApplicationProcessDataType IMPORT_PROCESSOR_CLASS_NAME_DATA = new ApplicationProcessDataType(IMPORT_PROCESSOR_CLASS_NAME_DATA_NAME, String.class.getName());
	
	public static final String IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_DATA_NAME = "lorvemex.coreProcessing.ImportProcessorListenerClassNames";
	public static final IApplicationProcessDataType IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_DATA = new ApplicationProcessDataType(IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_DATA_NAME, String.class.getName());
	
	public static final String IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_LIST_DATA_NAME = "lorvemex.coreProcessing.ImportProcessorListenerClassNamesList";
	public static final IApplicationProcessDataType IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_LIST_DATA = new ApplicationProcessDataType(IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_LIST_DATA_NAME, List.class.getName()); 

	public static final String ADDITIONAL_ATTRIBUTE_MAP_FOR_LISTNERS_NAME = "lorvemex.coreProcessing.AdditionalAttributeMapForListners";
	public static final IApplicationProcessDataType ADDITIONAL_ATTRIBUTE_MAP_FOR_LISTNERS_DATA = new ApplicationProcessDataType(ADDITIONAL_ATTRIBUTE_MAP_FOR_LISTNERS_NAME, Map.class.getName());
	
	// Written in execute and read by getProcessor. It is only overwritten when an input supplies a
	// value, so on a reused instance a value from an earlier execute stays in place when a later
	// call supplies neither input.
	protected String importProcessorTypeOrClassName = null;
	
	/**
	 * @see IUIAction#execute(IApplicationProcessData, IApplicationProcessData)
	 */
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException {
		
		if (inputData.containsNotNullData(CommonUIDataTypes.FILE_DATA)) {
			File file = (File) inputData.getData(CommonUIDataTypes.FILE_DATA);
			ISignedOnUser user = (ISignedOnUser) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreUI.User", null);
			IRoleKey roleKey = (IRoleKey) UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.mfc.RoleKey", null);

			// Only a relative path that does not exist locally is treated as a repository
			// reference; a missing absolute path is passed on and fails at the FileInputStream
			// below as a FileNotFoundException.
			if (!file.exists() && !file.isAbsolute()) {
				// The servlet URL falls back to the core configuration, the repository name to
				// empty, the path to "ManualImports" and the user id to empty.
				String servletURL = UIActionFunctions.getOptionalDataItem(inputData,
						FileRepositoryDataTypes.FILE_REPOSITORY_SERVLET_URL_DATA, PropertyRegistry.getCoreConfigs().getFileRepositoryServerUrl());
				String repositoryName = UIActionFunctions.getOptionalDataItem(inputData, FileRepositoryDataTypes.FILE_REPOSITORY_NAME_DATA, "");
				String repositoryPath = UIActionFunctions.getOptionalDataItem(inputData, FileRepositoryDataTypes.FILE_REPOSITORY_PATH_DATA, "ManualImports");
				String userId = UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.USER_ID_DATA, "");
				// For example path "ManualImports", user id "u1" and file "data.csv" give
				// "ManualImports/u1/data.csv"; with an empty user id the result is
				// "ManualImports/data.csv".
				final String remoteFilePath = getFilePath(repositoryPath, userId, file.getName());
				final IFileRepositoryHandler handler = FileRepositoryHandlerFactory.getInstance().getHandlerForRepository(repositoryName);
				// The handler's endpoint is only overridden by a non-empty URL; otherwise it keeps
				// whatever the factory gave it.
				if (StringUtils.notEmpty(servletURL)) {
				    handler.setEndpointURL(servletURL);
				}
				// From here on the retrieved file replaces the original reference, so later error
				// messages and the name passed to the processor come from it.
				file = handler.retrieveFile(remoteFilePath, file.getName());
			}

			ITransform transform = null;
			
			// first look for an explicit transform as an input variable,
			// if none then look for a transform file or URL
			if (inputData.containsNotNullData(Transform.ENTITY_DATA_TYPE)) {
				transform = UIActionFunctions.getOptionalDataItem(inputData, Transform.ENTITY_DATA_TYPE);
			}
			else if (inputData.containsNotNullData(CoreProcessingDataTypes.TRANSFORM_FILE_DATA)){
				File transformFile = (File) inputData.getData(CoreProcessingDataTypes.TRANSFORM_FILE_DATA);
				// A File whose string form is empty leaves the transform null rather than failing.
				if (StringUtils.notEmpty(transformFile.toString())) {
					try {
						transform = new TransformFromURL(transformFile);
					} catch (MalformedURLException e) {
						throw new UIProcessException(e);
					}
				}
			}
			else if (inputData.containsNotNullData(CoreProcessingDataTypes.TRANSFORM_URL_DATA)){
				transform = new TransformFromURL((URL) inputData.getData(CoreProcessingDataTypes.TRANSFORM_URL_DATA));
			}
			else if (inputData.containsNotNullData(CoreProcessingDataTypes.TRANSFORM_URL_PATH_DATA)){
				try {
					transform = new TransformFromURL(new URL((String) inputData.getData(CoreProcessingDataTypes.TRANSFORM_URL_PATH_DATA)));
				} 
				catch (MalformedURLException ex) {
					throw new UIProcessException(ex);
				}
			}
			else if (inputData.containsNotNullData(CoreProcessingDataTypes.TRANSFORM_FILE_NAME_DATA)){
				final String transformFilename = (String) inputData.getData(CoreProcessingDataTypes.TRANSFORM_FILE_NAME_DATA);
				try {
					final ITransformServer transformServer = (ITransformServer)EntityServerProxy.getServer(Transform.ENTITY_QNAME);
					ITransformKey transformKey = TransformKey.createKeyFromPath(transformFilename);
					ITransformKey processSetTransformKey = null;
					// When a process set is configured, a process-set-specific key is built and
					// loaded only if the server reports it exists; otherwise the plain key for the
					// same name is loaded. Both loads take a read lock.
					final String processSet = PropertyRegistry.getCoreConfigs().getProcessSet();
					if (!StringUtils.isEmpty(processSet)) {
						processSetTransformKey = TransformKey.createKeyFromPath(transformFilename, processSet);
					}
					if ((processSetTransformKey != null) && transformServer.checkExists(processSetTransformKey)) {
						transform = (ITransform)transformServer.load(processSetTransformKey, LockType.READ_LOCK);
					}
					else {
						transform = (ITransform)transformServer.load(transformKey, LockType.READ_LOCK);
					}
				} 
				catch (UnknownServerException | DatabaseException e) {
					throw new UIProcessException(e);
				}
			}
					
			// special properties for delimited import processor
			final String columnDelimiter = UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.COLUMN_DELIMITER_DATA);
			final boolean treatQuoteAsNormal = UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.TREAT_QUOTE_AS_NORMAL_DATA, false);
			
			// The default 0 means no batch size is set below, so the processor keeps its own.
			final int batchSize = UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.BATCH_SIZE_DATA, 0);
			final boolean initialLoad = UIActionFunctions.getOptionalDataItem(inputData, CoreProcessingDataTypes.INITIAL_LOAD_DATA, false);
			final QName serverQName = UIActionFunctions.getOptionalDataItem(inputData, CoreUIDataTypes.ENTITY_SERVER_NAME_DATA);
			List<String> listenerClassNameList = UIActionFunctions.getOptionalDataItem(inputData, IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_LIST_DATA);
			
			// The type input takes precedence; the class name is used only when the type is empty
			// or absent.
			if (inputData.containsNotNullData(IMPORT_PROCESSOR_TYPE_DATA)) {
				importProcessorTypeOrClassName = (String)inputData.getData(IMPORT_PROCESSOR_TYPE_DATA);
			}
			if (StringUtils.isEmpty(importProcessorTypeOrClassName) && inputData.containsNotNullData(IMPORT_PROCESSOR_CLASS_NAME_DATA)) {
				importProcessorTypeOrClassName = (String)inputData.getData(IMPORT_PROCESSOR_CLASS_NAME_DATA);
			}

			// Built before the try, so a MissingData failure from getProcessor happens before any
			// stream is opened.
			final IImportProcessor processor = getProcessor(transform);
			processor.setUser(user);
			processor.setRoleKey(roleKey);
			
			InputStream fis = null;
			try {
				
				// special setting for delimited importer
				if (processor instanceof IDelimitedImportProcessor) {
					IDelimitedImportProcessor delimitedProcessor = (IDelimitedImportProcessor)processor;
					// Only a single-character value is applied: "," sets a comma, while "" or ",,"
					// are ignored and the processor's default delimiter stays.
					if ((columnDelimiter != null) && (columnDelimiter.length() == 1)) {
						delimitedProcessor.setColumnDelimiter(columnDelimiter.charAt(0));
					}
					delimitedProcessor.setTreatQuoteAsNormal(treatQuoteAsNormal);
				}
				if (batchSize > 0) {
					processor.setBatchSize(batchSize);
				}
				processor.setInitialLoad(initialLoad);
				processor.setServerQName(serverQName);
				
				// Every input item not in this exclusion list is copied under its data type name,
				// so inputs such as the user, listener settings and the parameter map itself also
				// reach the transform.
				final Map<String, Object> transfromParameters = new HashMap<String, Object>();
				for (IApplicationProcessDataType dataType : inputData) {
					if (!dataType.equals(CommonUIDataTypes.FILE_DATA) &&
						!dataType.equals(CoreProcessingDataTypes.TRANSFORM_FILE_DATA) &&
						!dataType.equals(CoreProcessingDataTypes.TRANSFORM_URL_DATA) &&
						!dataType.equals(CoreProcessingDataTypes.TRANSFORM_FILE_NAME_DATA) &&
						!dataType.equals(CoreProcessingDataTypes.COLUMN_DELIMITER_DATA) &&
						!dataType.equals(CoreProcessingDataTypes.TREAT_QUOTE_AS_NORMAL_DATA) &&
						!dataType.equals(CoreProcessingDataTypes.BATCH_SIZE_DATA) &&
						!dataType.equals(CoreProcessingDataTypes.INITIAL_LOAD_DATA) &&
						!dataType.equals(CoreUIDataTypes.ENTITY_SERVER_NAME_DATA) &&
						!dataType.equals(IMPORT_PROCESSOR_TYPE_DATA) &&
						!dataType.equals(IMPORT_PROCESSOR_CLASS_NAME_DATA) &&
						!dataType.equals(CoreUIDataTypes.ROLE_KEY_DATA)) {
						transfromParameters.put(dataType.getName(), inputData.getData(dataType));
					}
				}
				// Entries of the explicit parameter map are merged after the copied inputs, so on
				// a clashing key the map's value overwrites the input item's value.
				if (inputData.containsNotNullData(CoreProcessingDataTypes.TRANSFORM_PARAMETERS_DATA)) {
					final Map<String, Object> parameters = (Map<String, Object>)inputData.getData(CoreProcessingDataTypes.TRANSFORM_PARAMETERS_DATA);
					transfromParameters.putAll(parameters);
					
				}
				processor.setTransformParameters(transfromParameters);

				// A non-empty list input wins; the comma-separated string is only consulted when
				// the list is absent or empty, and with neither the listener array is empty.
				if (listenerClassNameList == null || listenerClassNameList.isEmpty()) {
					if (listenerClassNameList == null) {
						listenerClassNameList = new ArrayList<String>();
					}
					final String listenerClassNames = UIActionFunctions.getOptionalDataItem(inputData, IMPORT_PROCESSOR_LISTENER_CLASS_NAMES_DATA);
					if (StringUtils.notEmpty(listenerClassNames)) {
						String listenerClassNameArray[] = StringUtils.splitCommaDelimitedString(listenerClassNames);
						for (String listener : listenerClassNameArray) {
							listenerClassNameList.add(listener);
						}
					}
				}
				String listenerClassNameArray[] = new String[listenerClassNameList.size()];
				listenerClassNameArray = listenerClassNameList.toArray(listenerClassNameArray);
				final List<IImportProcessorListener> listeners = ImportProcessorListenerFactory.getInstance().getImportListeners(listenerClassNameArray);
				// The same attribute map, keyed by QName, is handed to every listener built from
				// the class names.
				if (inputData.containsNotNullData(ADDITIONAL_ATTRIBUTE_MAP_FOR_LISTNERS_DATA)) {
					Map<QName, Map<String, Object>> listenerAttributes = (Map<QName, Map<String, Object>>)inputData.getData(ADDITIONAL_ATTRIBUTE_MAP_FOR_LISTNERS_DATA);
					for (IImportProcessorListener listener : listeners) {
						listener.setAdditionalAttributes(listenerAttributes);
					}
				}
				// Listeners are appended to the processor's own list, so any listeners it already
				// holds stay registered.
				processor.getListeners().addAll(listeners);

				// Opened only after all configuration succeeds, and closed in the finally block on
				// every path once assigned.
				fis = new FileInputStream(file);
				
				// The file name is passed alongside the stream, and the three boolean flags are
				// the same for every call from this action.
				IImportResult result = processor.process(fis, file.getName(), false, true, false);
				
				outputData.setData(CoreProcessingDataTypes.IMPORT_RESULT_DATA, result);
				
		        return CoreUIOutcomes.SUCCESS_OUTCOME;
			}
			catch (FileNotFoundException e) {
				throw new ApplicationProcessException(e, "Failed to import file - " + file.getPath());
			}
			catch (DataImportException e) {
				// A DatabaseLock code turns into the RecordLocked outcome with no output set; any
				// other import code is wrapped and rethrown.
				if (e.getCode().equals("DatabaseLock")) {
					return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
				}
				else {
					throw new ApplicationProcessException(e, "Failed to import file - " + file.getPath());
				}
			}
			finally {
				// A close failure is only logged, so it neither replaces the returned outcome nor
				// masks an exception already being thrown.
				if (fis != null) {
					try {
						fis.close();
					} 
					catch (IOException e) {
						logger.log(1000, "Failed to close import file - " + file.getPath(), e);
					}
				}
			}
		}
		else {
			// Reached when the file input is absent or null.
			throw new UIProcessException("MissingData", "The variable '" + CommonUIDataTypes.FILE_DATA.getName() + "' is required as an input");
		}
	}

	// Final and delegating to the ITransform overload, so a subclass override of that overload
	// also governs this one.
	@Deprecated
	protected final IImportProcessor getProcessor(URL transformURL) throws UIProcessException {
		return getProcessor(new TransformFromURL(transformURL));
	}
	
	// Override point for subclasses; this version needs the type or class name recorded by execute
	// and builds a plain processor when the transform is null, otherwise a transforming processor
	// for that transform.
	protected IImportProcessor getProcessor(ITransform transform) throws UIProcessException {
		
		if (StringUtils.isEmpty(importProcessorTypeOrClassName)) {
			throw new UIProcessException("MissingData", "One of 'lorvemex.coreProcessing.ImportProcessorClassName' or '" + IMPORT_PROCESSOR_TYPE_DATA +"' is required as an input");
		}
	
		IImportProcessor processor;
		
		if (transform == null) {
			processor = ImportProcessorFactory.getInstance().getImportProcessor(importProcessorTypeOrClassName);
		}
		else {
			// check for transforming import processor
			processor = ImportProcessorFactory.getInstance().getTransformingImportProcessor(importProcessorTypeOrClassName, transform);
		}
		
		return processor;
	}
	
	// Joins the non-empty parts with "/" after each directory part; for example ("ManualImports",
	// "", "") gives "ManualImports/", and all three empty give "".
	private String getFilePath(String repositoryPath, String userId, String fileName) {
		final StringBuilder sb = new StringBuilder();
		if (StringUtils.notEmpty(repositoryPath)) {
			sb.append(repositoryPath).append("/");
		}
		if (StringUtils.notEmpty(userId)) {
			sb.append(userId).append("/");
		}
		if (StringUtils.notEmpty(fileName)) {
			sb.append(fileName);
		}
		return sb.toString();
	}

}
