package com.lorvemex.coreProcessing;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.coreProcessing.broadcast.BroadcastJobStatus;
import com.lorvemex.coreProcessing.broadcast.IBroadcast;
import com.lorvemex.coreProcessing.broadcast.IBroadcastDetails;
import com.lorvemex.coreProcessing.broadcast.IBroadcastKey;
import com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcast;
import com.lorvemex.coreProcessing.broadcast.IPredefinedBroadcastKey;
import com.lorvemex.coreProcessing.broadcast.ITopic;
import com.lorvemex.coreProcessing.changeSet.IChangeSetKey;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreProcessing.exportType.IExportTypeKey;
import com.lorvemex.coreProcessing.fileImporter.actions.FileImportRequest;
import com.lorvemex.coreProcessing.fileImporter.definitions.IDirectoryDefinition;
import com.lorvemex.coreProcessing.predefinedImportRequest.IPredefinedImportRequest;
import com.lorvemex.coreProcessing.predefinedImportRequest.IPredefinedImportRequestKey;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreProcessing.transactionRecovery.ITransactionRecovery;
import com.lorvemex.coreProcessing.transactionRecoveryAcknowledgement.TransactionRecoveryAcknowledgement;
import com.lorvemex.coreProcessing.update.IUpdate;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotification;
import com.jcraft.jsch.Session;

import java.io.File;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.sql.DataSource;

/**
 * Declarations for data used in the core processing framework.
 * These values should be referenced when registering data with a
 * Process Component using the
 * {@link ApplicationProcess#addProcessData(IApplicationProcessDataType, Object)} or
 * {@link ApplicationProcess#addProcessData(IApplicationProcessDataType, Object, Map)} methods.
 */
public class CoreProcessingDataTypes
{
	// Ensure this class can't be instantiated
	private CoreProcessingDataTypes()
	{
	}

	/** Name of column delimiter data*/
	public static final String COLUMN_DELIMITER_DATA_NAME = "lorvemex.coreProcessing.ColumnDelimiter";
	/** Column delimiter data*/
	public static final IApplicationProcessDataType COLUMN_DELIMITER_DATA = new 
			ApplicationProcessDataType(COLUMN_DELIMITER_DATA_NAME, String.class.getName());	
	
	/** Name of quote parsing preference*/
	public static final String TREAT_QUOTE_AS_NORMAL_DATA_NAME = "lorvemex.coreProcessing.TreatQuoteAsNormal";
	/** Quote parsing preference*/
	public static final IApplicationProcessDataType TREAT_QUOTE_AS_NORMAL_DATA = new 
			ApplicationProcessDataType(TREAT_QUOTE_AS_NORMAL_DATA_NAME, Boolean.class.getName());	
	
	/** Name of batch size data */
	public static final String BATCH_SIZE_DATA_NAME = "lorvemex.coreProcessing.BatchSize";
	/** Batch size data */
	public static final IApplicationProcessDataType BATCH_SIZE_DATA = new ApplicationProcessDataType(BATCH_SIZE_DATA_NAME, Integer.class.getName());
	
	/** Name of initial load data*/
	public static final String INITIAL_LOAD_DATA_NAME = "lorvemex.coreProcessing.InitialLoad";
	/** Initial load flag data*/
	public static final IApplicationProcessDataType INITIAL_LOAD_DATA = new ApplicationProcessDataType(INITIAL_LOAD_DATA_NAME, Boolean.class.getName());	

	/** Name of recently processed documents data*/
	public static final String RECENTLY_PROCESSED_DOCUMENTS_DATA_NAME = "lorvemex.coreProcessing.RecentlyProcessedDocuments";
	/** Recently processed documents data*/
	public static final IApplicationProcessDataType RECENTLY_PROCESSED_DOCUMENTS_DATA = new ApplicationProcessDataType(RECENTLY_PROCESSED_DOCUMENTS_DATA_NAME, List.class.getName());	

	/** Name of the last extracted date data */
	public static final String LAST_EXTRACTED_DATE_DATA_NAME = "lorvemex.coreProcessing.LastExtractedDate";
	/** Last extracted date data */
	public static final IApplicationProcessDataType LAST_EXTRACTED_DATE_DATA = new ApplicationProcessDataType(LAST_EXTRACTED_DATE_DATA_NAME, Date.class.getName());

	/** Name of the last extracted id data */
	public static final String LAST_EXTRACTED_ID_DATA_NAME = "lorvemex.coreProcessing.LastExtractedId";
	/** Last extracted id data */
	public static final IApplicationProcessDataType LAST_EXTRACTED_ID_DATA = new ApplicationProcessDataType(LAST_EXTRACTED_ID_DATA_NAME, long.class.getName());

	/** Name of the extraction start date data */
	public static final String EXTRACTION_START_DATE_DATA_NAME = "lorvemex.coreProcessing.ExtractionStartDate";
	/** Extraction start date data */
	public static final IApplicationProcessDataType EXTRACTION_START_DATE_DATA = new ApplicationProcessDataType(EXTRACTION_START_DATE_DATA_NAME, Date.class.getName());

	/** Name of the extraction end date data */
	public static final String EXTRACTION_END_DATE_DATA_NAME = "lorvemex.coreProcessing.ExtractionEndDate";
	/** Extraction end date data */
	public static final IApplicationProcessDataType EXTRACTION_END_DATE_DATA = new ApplicationProcessDataType(EXTRACTION_END_DATE_DATA_NAME, Date.class.getName());
	
	/** Name of document data*/
	public static final String DOCUMENT_DATA_NAME = "lorvemex.coreProcessing.Document";
	/** Document data*/
	public static final IApplicationProcessDataType DOCUMENT_DATA = new ApplicationProcessDataType(DOCUMENT_DATA_NAME, IDocument.class.getName());	
	
	/** Name of the content type data */
	public static final String CONTENT_TYPE_DATA_NAME = "lorvemex.coreProcessing.ContentType";
	/** Content type data */
	public static final IApplicationProcessDataType CONTENT_TYPE_DATA = new ApplicationProcessDataType(CONTENT_TYPE_DATA_NAME, String.class.getName());
	
	/** Name of the source data */
	public static final String SOURCE_DATA_NAME = "lorvemex.coreProcessing.Source";
	/** Source data */
	public static final IApplicationProcessDataType SOURCE_DATA = new ApplicationProcessDataType(SOURCE_DATA_NAME, String.class.getName());
	
	/** Name of document batch data*/
	public static final String DOCUMENT_BATCH_DATA_NAME = "lorvemex.coreProcessing.DocumentBatch";
	/** Document batch data*/
	public static final IApplicationProcessDataType DOCUMENT_BATCH_DATA = new ApplicationProcessDataType(DOCUMENT_BATCH_DATA_NAME, List.class.getName());	
	
	/** Name of document type data*/
	public static final String DOCUMENT_TYPE_DATA_NAME = "lorvemex.coreProcessing.DocumentType";
	/** Document type data*/
	public static final IApplicationProcessDataType DOCUMENT_TYPE_DATA = new ApplicationProcessDataType(DOCUMENT_TYPE_DATA_NAME, String.class.getName());		

	/** Name of document types data*/
	public static final String DOCUMENT_TYPES_DATA_NAME = "lorvemex.coreProcessing.DocumentTypes";
	/** Document types data*/
	public static final IApplicationProcessDataType DOCUMENT_TYPES_DATA = new ApplicationProcessDataType(DOCUMENT_TYPES_DATA_NAME, String.class.getName());		

	/** Name of document source data */
	public static final String DOCUMENT_SOURCE_DATA_NAME = "lorvemex.coreProcessing.DocumentSource";
	/** Document source data */
	public static final IApplicationProcessDataType DOCUMENT_SOURCE_DATA = new ApplicationProcessDataType(DOCUMENT_SOURCE_DATA_NAME, String.class.getName());

	/** Name of column name data */
	public static final String COLUMN_NAME_DATA_NAME = "lorvemex.coreProcessing.ColumnName";
	/** Column name data */
	public static final IApplicationProcessDataType COLUMN_NAME_DATA = new ApplicationProcessDataType(COLUMN_NAME_DATA_NAME, String.class.getName());

	/** Name of source id data */
	public static final String SOURCE_ID_DATA_NAME = "lorvemex.coreProcessing.SourceId";
	/** Source id data */
	public static final IApplicationProcessDataType SOURCE_ID_DATA = new ApplicationProcessDataType(SOURCE_ID_DATA_NAME, String.class.getName());

	/** Name of base queue name*/
	public static final String BASE_QUEUE_NAME_DATA_NAME = "lorvemex.coreProcessing.BaseQueueName";
	/** Base queue name*/
	public static final IApplicationProcessDataType BASE_QUEUE_NAME_DATA = new ApplicationProcessDataType(BASE_QUEUE_NAME_DATA_NAME, String.class.getName());	

	/** Name of the exclude scheduled job indicator data */
	public static final String EXCLUDE_SCHEDULED_JOB_NAME = "lorvemex.coreProcessing.ExcludeScheduledJob";
	/**Exclude scheduled job indicator data */
	public static final IApplicationProcessDataType EXCLUDE_SCHEDULED_JOB_DATA = new ApplicationProcessDataType(EXCLUDE_SCHEDULED_JOB_NAME, String.class.getName());
	
	/** Name of import result data*/
	public static final String IMPORT_RESULT_DATA_NAME = "lorvemex.coreProcessing.ImportResult";
	/** Import result data*/
	public static final IApplicationProcessDataType IMPORT_RESULT_DATA = new ApplicationProcessDataType(IMPORT_RESULT_DATA_NAME, IImportResult.class.getName());	
	
	/** Name of items affected data*/
	public static final String ITEMS_AFFECTED_DATA_NAME = "lorvemex.coreProcessing.ItemsAffected";
	/** Items affected data*/
	public static final IApplicationProcessDataType ITEMS_AFFECTED_DATA = new ApplicationProcessDataType(ITEMS_AFFECTED_DATA_NAME, Integer.class.getName());	
	
	/** Name of file import request data*/
	public static final String FILE_IMPORT_REQUEST_DATA_NAME = "lorvemex.coreProcessing.FileImportRequest";
	/** File import request data*/
	public static final IApplicationProcessDataType FILE_IMPORT_REQUEST_DATA = new ApplicationProcessDataType(FILE_IMPORT_REQUEST_DATA_NAME, FileImportRequest.class.getName());	
	
	/** Name of file import directory definition data*/
	public static final String DIRECTORY_DEFINITION_DATA_NAME = "lorvemex.coreProcessing.DirectoryDefinition";
	/** File import directory definition data*/
	public static final IApplicationProcessDataType DIRECTORY_DEFINITION_DATA = new ApplicationProcessDataType(DIRECTORY_DEFINITION_DATA_NAME, IDirectoryDefinition.class.getName());	
	
	/** Name of the transform key prefix data */
	public static final String TRANSFORM_KEY_PREFIX_DATA_NAME = "lorvemex.coreProcessing.TransformKeyPrefix";
	/** Transform key prefix data */
	public static final IApplicationProcessDataType TRANSFORM_KEY_PREFIX_DATA = new ApplicationProcessDataType(TRANSFORM_KEY_PREFIX_DATA_NAME, String.class.getName());

	/** Name of the transform source data */
	public static final String TRANSFORM_SOURCE_DATA_NAME = "lorvemex.coreProcessing.TransformSource";
	/** Transform source data */
	public static final IApplicationProcessDataType TRANSFORM_SOURCE_DATA = new ApplicationProcessDataType(TRANSFORM_SOURCE_DATA_NAME, String.class.getName());

	/** Name of the transform file data */
	public static final String TRANSFORM_FILE_DATA_NAME = "lorvemex.coreProcessing.TransformFile";
	/** Transform file data */
	public static final IApplicationProcessDataType TRANSFORM_FILE_DATA = new ApplicationProcessDataType(TRANSFORM_FILE_DATA_NAME, File.class.getName());
	
	/** Name of the transform url data */
	public static final String TRANSFORM_URL_DATA_NAME = "lorvemex.coreProcessing.TransformURL";
	/** Transform url data */
	public static final IApplicationProcessDataType TRANSFORM_URL_DATA = new ApplicationProcessDataType(TRANSFORM_URL_DATA_NAME, URL.class.getName());
	
	/** Name of the transform url path data */
	public static final String TRANSFORM_URL_PATH_DATA_NAME = "lorvemex.coreProcessing.TransformURLPath";
	/** Transform url path data */
	public static final IApplicationProcessDataType TRANSFORM_URL_PATH_DATA = new ApplicationProcessDataType(TRANSFORM_URL_PATH_DATA_NAME, String.class.getName());

	/** Name of the transform file name data */
	public static final String TRANSFORM_FILE_NAME_DATA_NAME = "lorvemex.coreProcessing.TransformFileName";
	/** Transform file name data */
	public static final IApplicationProcessDataType TRANSFORM_FILE_NAME_DATA = new ApplicationProcessDataType(TRANSFORM_FILE_NAME_DATA_NAME, String.class.getName());

	/** Name of the transform parameters data */
	public static final String TRANSFORM_PARAMETERS_DATA_NAME = "lorvemex.coreProcessing.TransformParameters";
	/** Transform parameters data */
	public static final IApplicationProcessDataType TRANSFORM_PARAMETERS_DATA = new ApplicationProcessDataType(TRANSFORM_PARAMETERS_DATA_NAME, Map.class.getName());
	
	/** Name of predefined import request data*/
	public static final String PREDEFINED_IMPORT_REQUEST_DATA_NAME = "lorvemex.coreProcessing.PredefinedImportRequest";
	/** Predefined import request data*/
	public static final IApplicationProcessDataType PREDEFINED_IMPORT_REQUEST_DATA = new ApplicationProcessDataType(PREDEFINED_IMPORT_REQUEST_DATA_NAME, IPredefinedImportRequest.class.getName());	
	
	/** Name of predefined import request key data */
	public static final String PREDEFINED_IMPORT_REQUEST_KEY_DATA_NAME = "lorvemex.coreProcessing.PredefinedImportRequestKey";
	/** Predefined import request key data */
	public static final IApplicationProcessDataType PREDEFINED_IMPORT_REQUEST_KEY_DATA = new ApplicationProcessDataType(PREDEFINED_IMPORT_REQUEST_KEY_DATA_NAME, IPredefinedImportRequestKey.class.getName());

	/** Name of database name data */
	public static final String DATASOURCE_NAME_DATA_NAME = "lorvemex.coreProcessing.DatasourceName";
	/** Database name data */
	public static final IApplicationProcessDataType DATASOURCE_NAME_DATA = new ApplicationProcessDataType(DATASOURCE_NAME_DATA_NAME, String.class.getName());
	
	/** Name of Datasource data */
	public static final String DATASOURCE_DATA_NAME = "lorvemex.coreProcessing.Datasource";
	/** Datasource data */
	public static final IApplicationProcessDataType DATASOURCE_DATA = new ApplicationProcessDataType(DATASOURCE_DATA_NAME, DataSource.class.getName());
	
	/** Name of server name list data*/
	public static final String SERVER_NAME_LIST_DATA_NAME = "lorvemex.coreProcessing.ServerNameList";
	/** Server name list data*/
	public static final IApplicationProcessDataType SERVER_NAME_LIST_DATA = new ApplicationProcessDataType(SERVER_NAME_LIST_DATA_NAME, List.class.getName());	
	
	/** Name of export type data*/
	public static final String EXPORT_TYPE_DATA_NAME = "lorvemex.coreProcessing.ExportType";
	/** Export type*/
	public static final IApplicationProcessDataType EXPORT_TYPE_DATA = new ApplicationProcessDataType(EXPORT_TYPE_DATA_NAME, String.class.getName());	
	
	/** Name of dir name list data*/
	public static final String DIR_NAME_LIST_DATA_NAME = "lorvemex.coreProcessing.DirNameList";
	/** Dir name list data*/
	public static final IApplicationProcessDataType DIR_NAME_LIST_DATA = new ApplicationProcessDataType(DIR_NAME_LIST_DATA_NAME, List.class.getName());	
	
	/** Name of dir name data*/
	public static final String DIR_NAME_DATA_NAME = "lorvemex.coreProcessing.DirName";
	/** Dir name data */
	public static final IApplicationProcessDataType DIR_NAME_DATA = new ApplicationProcessDataType(DIR_NAME_DATA_NAME, String.class.getName());

	/** Name of purge days data */
	public static final String PURGE_DAYS_DATA_NAME = "lorvemex.coreProcessing.PurgeDays";
	/** PURGE DAYS data */
	public static final IApplicationProcessDataType PURGE_DAYS_DATA = new ApplicationProcessDataType(PURGE_DAYS_DATA_NAME, Integer.class.getName());	

	/** Name of default purge days data */
	public static final String DEFAULT_PURGE_DAYS_DATA_NAME = "lorvemex.coreProcessing.DefaultPurgeDays";
	/** DEFAULT PURGE DAYS data */
	public static final IApplicationProcessDataType DEFAULT_PURGE_DAYS_DATA = new ApplicationProcessDataType(DEFAULT_PURGE_DAYS_DATA_NAME, Integer.class.getName());
	
	/** Name of dir purge days data */
	public static final String DIR_PURGE_DAYS_DATA_NAME = "lorvemex.coreProcessing.DirPurgeDays";
	/** DIR PURGE DAYS data */
	public static final IApplicationProcessDataType DIR_PURGE_DAYS_DATA = new ApplicationProcessDataType(DIR_PURGE_DAYS_DATA_NAME, Integer.class.getName());	

	/** Name of default dir purge days data */
	public static final String DEFAULT_DIR_PURGE_DAYS_DATA_NAME = "lorvemex.coreProcessing.DefaultDirPurgeDays";
	/** DEFAULT DIR PURGE DAYS data */
	public static final IApplicationProcessDataType DEFAULT_DIR_PURGE_DAYS_DATA = new ApplicationProcessDataType(DEFAULT_DIR_PURGE_DAYS_DATA_NAME, Integer.class.getName());
	
	/** Name of scheduled job data */
	public static final String SCHEDULED_JOB_DATA_NAME = "lorvemex.coreProcessing.ScheduledJob";
	/** Scheduled job data */
	public static final IApplicationProcessDataType SCHEDULED_JOB_DATA = new ApplicationProcessDataType(SCHEDULED_JOB_DATA_NAME, IScheduledJob.class.getName());
	
	/** Name of scheduled job id data */
	public static final String JOB_ID_DATA_NAME = "lorvemex.coreProcessing.JobId";
	/** Scheduled job id data */
	public static final IApplicationProcessDataType JOB_ID_DATA = new ApplicationProcessDataType(JOB_ID_DATA_NAME, Long.class.getName());
	
	/** Name of the job reference id data */
	public static final String JOB_REFERENCE_ID_DATA_NAME = "lorvemex.coreProcessing.JobReferenceId";
	/** Job reference id data */
	public static final IApplicationProcessDataType JOB_REFERENCE_ID_DATA = new ApplicationProcessDataType(JOB_REFERENCE_ID_DATA_NAME, String.class.getName());
	
	/** Name of job status data */
	public static final String JOB_STATUS_DATA_NAME = "lorvemex.coreProcessing.JobStatus";
	/** Job Status data */
	public static final IApplicationProcessDataType JOB_STATUS_DATA = new ApplicationProcessDataType(JOB_STATUS_DATA_NAME, ScheduledJobStatus.class.getName());
	
	/** Name of diary entry process data data*/
	public static final String DIARY_ENTRY_PROCESS_DATA_DATA_NAME = "lorvemex.coreProcessing.DiaryEntryProcessData";
	/** Diary entry process data data */
	public static final IApplicationProcessDataType DIARY_ENTRY_PROCESS_DATA_DATA = new ApplicationProcessDataType(DIARY_ENTRY_PROCESS_DATA_DATA_NAME, String.class.getName());

	/** Name of broadcast key data */
	public static final String BROADCAST_KEY_DATA_NAME = "lorvemex.coreProcessing.BroadcastKey";
	/** Broadcast key data */
	public static final IApplicationProcessDataType BROADCAST_KEY_DATA = new ApplicationProcessDataType(BROADCAST_KEY_DATA_NAME, IBroadcastKey.class.getName());
	
	/** Name of broadcast data */
	public static final String BROADCAST_DATA_NAME = "lorvemex.coreProcessing.Broadcast";
	/** Broadcast data*/
	public static final IApplicationProcessDataType BROADCAST_DATA = new ApplicationProcessDataType(BROADCAST_DATA_NAME, IBroadcast.class.getName());	

	/** Name of broadcast details data */
	public static final String BROADCAST_DETAILS_DATA_NAME = "lorvemex.coreProcessing.BroadcastDetails";
	/** Broadcast details data */
	public static final IApplicationProcessDataType BROADCAST_DETAILS_DATA = new ApplicationProcessDataType(BROADCAST_DETAILS_DATA_NAME, IBroadcastDetails.class.getName());	
	
	/** Name of broadcast type data */
	public static final String BROADCAST_TYPE_DATA_NAME = "lorvemex.coreProcessing.BroadcastType";
	/** Broadcast type data */
	public static final IApplicationProcessDataType BROADCAST_TYPE_DATA = new ApplicationProcessDataType(BROADCAST_TYPE_DATA_NAME, String.class.getName());

	/** Name of broadcast job status data*/
	public static final String BROADCAST_JOB_STATUS_DATA_NAME = "lorvemex.coreProcessing.BroadcastJobStatus";
	/** Broadcast Job Status data*/
	public static final IApplicationProcessDataType BROADCAST_JOB_STATUS_DATA = new ApplicationProcessDataType(BROADCAST_JOB_STATUS_DATA_NAME, BroadcastJobStatus.class.getName());	
	
	/** Name of broadcast name data */
	public static final String BROADCAST_NAME_DATA_NAME = "lorvemex.coreProcessing.BroadcastName";
	/** Broadcast name data */
	public static final IApplicationProcessDataType BROADCAST_NAME_DATA = new ApplicationProcessDataType(BROADCAST_NAME_DATA_NAME, String.class.getName());

	/** Name of broadcast topics data */
	public static final String BROADCAST_TOPICS_NAME_DATA_NAME = "lorvemex.coreProcessing.BroadcastTopics";
	/** Broadcast topics data */
	public static final IApplicationProcessDataType BROADCAST_TOPICS_DATA = new ApplicationProcessDataType(BROADCAST_TOPICS_NAME_DATA_NAME, List.class.getName());

	/** Name of broadcast topic data */
	public static final String BROADCAST_TOPIC_DATA_NAME = "lorvemex.coreProcessing.BroadcastTopic";
	/** Broadcast topic data */
	public static final IApplicationProcessDataType BROADCAST_TOPIC_DATA = new ApplicationProcessDataType(BROADCAST_TOPIC_DATA_NAME, ITopic.class.getName());
	
	/** Name of update data */
	public static final String UPDATE_DATA_NAME = "lorvemex.coreProcessing.Update";
	/** Update data*/
	public static final IApplicationProcessDataType UPDATE_DATA = new ApplicationProcessDataType(UPDATE_DATA_NAME, IUpdate.class.getName());	
	
	/** Name of update id data*/
	public static final String UPDATE_ID_DATA_NAME = "lorvemex.coreProcessing.UpdateId";
	/** Update id data*/
	public static final IApplicationProcessDataType UPDATE_ID_DATA = new ApplicationProcessDataType(UPDATE_ID_DATA_NAME, String.class.getName());
	
	/** Name of data to instruct whether to delete existing data*/
	public static final String DELETE_EXISTING_DATA_DATA_NAME = "lorvemex.coreProcessing.DeleteExistingData";
	/** Data to instruct whether to delete existing data */
	public static final IApplicationProcessDataType DELETE_EXISTING_DATA_DATA = new ApplicationProcessDataType(DELETE_EXISTING_DATA_DATA_NAME, String.class.getName());
	
	/** Name of update notification data */
	public static final String UPDATE_NOTIFICATION_DATA_NAME = "lorvemex.coreProcessing.UpdateNotification";
	/** Update notification data*/
	public static final IApplicationProcessDataType UPDATE_NOTIFICATION_DATA = new ApplicationProcessDataType(UPDATE_NOTIFICATION_DATA_NAME, IUpdateNotification.class.getName());	

	/** Name of update date time data*/
	public static final String UPDATE_DATE_TIME_DATA_NAME = "lorvemex.coreProcessing.UpdateDateTime";
	/** Update date time data*/
	public static final IApplicationProcessDataType UPDATE_DATE_TIME_DATA = new ApplicationProcessDataType(UPDATE_DATE_TIME_DATA_NAME, Date.class.getName());

	/** Name of update type data*/
	public static final String UPDATE_TYPE_DATA_NAME = "lorvemex.coreProcessing.UpdateType";
	/** Update type data*/
	public static final IApplicationProcessDataType UPDATE_TYPE_DATA = new ApplicationProcessDataType(UPDATE_TYPE_DATA_NAME, String.class.getName());	
	
	/** Name of update name data*/
	public static final String UPDATE_NAME_DATA_NAME = "lorvemex.coreProcessing.UpdateName";
	/** Update name data*/
	public static final IApplicationProcessDataType UPDATE_NAME_DATA = new ApplicationProcessDataType(UPDATE_NAME_DATA_NAME, String.class.getName());		
	
	/** Name of update directory data*/
	public static final String UPDATE_DIRECTORY_DATA_NAME = "lorvemex.coreProcessing.UpdateDirectory";
	/** Update directory data*/
	public static final IApplicationProcessDataType UPDATE_DIRECTORY_DATA = new ApplicationProcessDataType(UPDATE_DIRECTORY_DATA_NAME, String.class.getName());	
	
	/** Name of update batch data*/
	public static final String UPDATE_BATCH_DATA_NAME = "lorvemex.coreProcessing.UpdateBatch";
	/** Update batch data*/
	public static final IApplicationProcessDataType UPDATE_BATCH_DATA = new ApplicationProcessDataType(UPDATE_BATCH_DATA_NAME, List.class.getName());	
	
	/** Name of predefined broadcast key data */
	public static final String PREDEFINED_BROADCAST_KEY_DATA_NAME = "lorvemex.coreProcessing.PredefinedBroadcastKey";
	/** Predefined broadcast key data */
	public static final IApplicationProcessDataType PREDEFINED_BROADCAST_KEY_DATA = new ApplicationProcessDataType(PREDEFINED_BROADCAST_KEY_DATA_NAME, IPredefinedBroadcastKey.class.getName());	

	/** Name of predefined broadcast data */
	public static final String PREDEFINED_BROADCAST_DATA_NAME = "lorvemex.coreProcessing.PredefinedBroadcast";
	/** Predefined broadcast data */
	public static final IApplicationProcessDataType PREDEFINED_BROADCAST_DATA = new ApplicationProcessDataType(PREDEFINED_BROADCAST_DATA_NAME, IPredefinedBroadcast.class.getName());	

	/** Name of predefined broadcast list data */
	public static final String PREDEFINED_BROADCAST_LIST_DATA_NAME = "lorvemex.coreProcessing.PredefinedBroadcastList";
	/** Predefined broadcast list data */
	public static final IApplicationProcessDataType PREDEFINED_BROADCAST_LIST_DATA = new ApplicationProcessDataType(PREDEFINED_BROADCAST_LIST_DATA_NAME, List.class.getName());	

	/** Name of the change set list data */
	public static final String CHANGE_SET_LIST_DATA_NAME = "lorvemex.coreProcessing.ChangeSetList";
	/** Change set list data */
	public static final IApplicationProcessDataType CHANGE_SET_LIST_DATA = new ApplicationProcessDataType(CHANGE_SET_LIST_DATA_NAME, List.class.getName());

	/** Name of the change set Id data */
	public static final String CHANGE_SET_ID_DATA_NAME = "lorvemex.coreProcessing.ChangeSetId";
	/** Change set Id data */
	public static final IApplicationProcessDataType CHANGE_SET_ID_DATA = new ApplicationProcessDataType(CHANGE_SET_ID_DATA_NAME, String.class.getName());

	/** Name of the change set key data */
	public static final String CHANGE_SET_KEY_DATA_NAME = "lorvemex.coreProcessing.ChangeSetKey";
	/** Change set key data */
	public static final IApplicationProcessDataType CHANGE_SET_KEY_DATA = new ApplicationProcessDataType(CHANGE_SET_KEY_DATA_NAME, IChangeSetKey.class.getName());

	/** Name of broadcast recipients data */
	public static final String BROADCAST_RECIPIENTS_DATA_NAME = "lorvemex.coreProcessing.BroadcastRecipients";
	/** Broadcast recipient data */
	public static final IApplicationProcessDataType BROADCAST_RECIPIENTS_DATA = new ApplicationProcessDataType(BROADCAST_RECIPIENTS_DATA_NAME, List.class.getName());
	
	/** Name of application update id data */
	public static final String APPLICATION_UPDATE_ID_DATA_NAME = "lorvemex.coreProcessing.ApplicationUpdateId";
	/** Application Update Id data */
	public static final IApplicationProcessDataType APPLICATION_UPDATE_ID_DATA = new ApplicationProcessDataType(APPLICATION_UPDATE_ID_DATA_NAME, String.class.getName());

	/** Name of legacy application update data */
	public static final String LEGACY_APPLICATION_UPDATE_DATA_NAME = "lorvemex.coreProcessing.LegacyApplicationUpdate";
	/** Legacy Application Update data */
	public static final IApplicationProcessDataType LEGACY_APPLICATION_UPDATE_DATA = new ApplicationProcessDataType(LEGACY_APPLICATION_UPDATE_DATA_NAME, Boolean.class.getName());

	/** Name of next applicable run time data*/
	public static final String NEXT_APPLICABLE_RUN_TIME_DATA_NAME = "lorvemex.coreProcessing.NextApplicableRunTime";
	/** Next applicable run time data*/
	public static final IApplicationProcessDataType NEXT_APPLICABLE_RUN_TIME_DATA = new ApplicationProcessDataType(NEXT_APPLICABLE_RUN_TIME_DATA_NAME, Date.class.getName());

	/** Name of time windows data*/
	public static final String TIME_WINDOWS_DATA_NAME = "lorvemex.coreProcessing.TimeWindows";
	/** Time windows data*/
	public static final IApplicationProcessDataType TIME_WINDOWS_DATA = new ApplicationProcessDataType(TIME_WINDOWS_DATA_NAME, List.class.getName());

	/** Name of applicable time windows data*/
	public static final String APPLICABLE_TIME_WINDOWS_DATA_NAME = "lorvemex.coreProcessing.ApplicableTimeWindows";
	/** Applicable time windows data*/
	public static final IApplicationProcessDataType APPLICABLE_TIME_WINDOWS_DATA = new ApplicationProcessDataType(APPLICABLE_TIME_WINDOWS_DATA_NAME, List.class.getName());

	/** Name of downloadable time windows data*/
	public static final String DOWNLOADABLE_TIME_WINDOWS_DATA_NAME = "lorvemex.coreProcessing.DownloadableTimeWindows";
	/** Downloadable time windows data*/
	public static final IApplicationProcessDataType DOWNLOADABLE_TIME_WINDOWS_DATA = new ApplicationProcessDataType(DOWNLOADABLE_TIME_WINDOWS_DATA_NAME, List.class.getName());

	/** Name of export type key data */
	public static final String EXPORT_TYPE_KEY_DATA_NAME = "lorvemex.coreProcessing.ExportTypeKey";
	/** Export type key data */
	public static final IApplicationProcessDataType EXPORT_TYPE_KEY_DATA = new ApplicationProcessDataType(EXPORT_TYPE_KEY_DATA_NAME, IExportTypeKey.class.getName());

	/** The name associated with the transaction recovery data*/
	public static final String TRANSACTION_RECOVERY_DATA_NAME = "lorvemex.coreProcessing.TransactionRecovery";
	/** The transaction recovery data*/
	public static final IApplicationProcessDataType TRANSACTION_RECOVERY_DATA = new ApplicationProcessDataType(TRANSACTION_RECOVERY_DATA_NAME, ITransactionRecovery.class.getName());

	/** The name associated with the SFTP session data*/
	public static final String SFTP_SESSION_NAME = "lorvemex.coreProcessing.SFTPSession";
	/** The SFTP session data*/
	public static final IApplicationProcessDataType SFTP_SESSION = new ApplicationProcessDataType(SFTP_SESSION_NAME, Session.class.getName());

	/** The name associated with the SFTP Remote Directory data*/
	public static final String SFTP_REMOTE_DIRECTORY_NAME = "lorvemex.coreProcessing.RemoteSFTPDirectory";
	/** The SFTP Remote Directory data*/
	public static final IApplicationProcessDataType SFTP_REMOTE_DIRECTORY = new ApplicationProcessDataType(SFTP_REMOTE_DIRECTORY_NAME, String.class.getName());
	
	/** The name associated with the SFTP Local Directory data*/
	public static final String SFTP_LOCAL_DIRECTORY_NAME = "lorvemex.coreProcessing.LocalSFTPDirectory";
	/** The SFTP Local Directory data*/
	public static final IApplicationProcessDataType SFTP_LOCAL_DIRECTORY = new ApplicationProcessDataType(SFTP_LOCAL_DIRECTORY_NAME, String.class.getName());
	
	/** The name associated with the SFTP Remote SUB Directory data*/
	public static final String SFTP_REMOTE_SUB_DIRECTORY_NAME = "lorvemex.coreProcessing.RemoteSFTPSubDirectory";
	/** The SFTP Remote SUB Directory data*/
	public static final IApplicationProcessDataType SFTP_REMOTE_SUB_DIRECTORY = new ApplicationProcessDataType(SFTP_REMOTE_SUB_DIRECTORY_NAME, String.class.getName());

	/** The name associated with the SFTP File List data*/
	public static final String SFTP_FILE_LIST_NAME = "lorvemex.coreProcessing.SFTPFileList";
	/** The SFTP File List data*/
	public static final IApplicationProcessDataType SFTP_FILE_LIST = new ApplicationProcessDataType(SFTP_FILE_LIST_NAME, List.class.getName());
	
	/** The name associated with the SFTP File Path data*/
	public static final String SFTP_FILE_PATH_NAME = "lorvemex.coreProcessing.SFTPFilePath";
	/** The SFTP File Path data*/
	public static final IApplicationProcessDataType SFTP_FILE_PATH = new ApplicationProcessDataType(SFTP_FILE_PATH_NAME, String.class.getName());
	
	/** The name associated with the SFTP File Count data*/
	public static final String SFTP_NO_OF_FILES_TO_PROCESS_NAME = "lorvemex.coreProcessing.SFTPFileCount";
	/** The SFTP File Count data*/
	public static final IApplicationProcessDataType SFTP_NO_OF_FILES_TO_PROCESS = new ApplicationProcessDataType(SFTP_NO_OF_FILES_TO_PROCESS_NAME, Integer.class.getName());
	
	/** The name associated with the transaction Type data*/
	public static final String TRANSACTION_TYPE_DATA_NAME = "lorvemex.coreProcessing.TransactionsType";
	/** The Transaction Type data*/
	public static final IApplicationProcessDataType TRANSACTION_TYPE_DATA = new ApplicationProcessDataType(TRANSACTION_TYPE_DATA_NAME, List.class.getName());

	/** The name associated with the Device types data*/
	public static final String DEVICE_TYPES_DATA_NAME = "lorvemex.coreProcessing.DeviceTypes";
	/** The Device types data*/
	public static final IApplicationProcessDataType DEVICE_TYPES_DATA = new ApplicationProcessDataType(DEVICE_TYPES_DATA_NAME, List.class.getName());

	/** The name associated with sending transactions to recovery queue data*/
	public static final String SEND_TO_RECOVERY_QUEUE_DATA_NAME = "lorvemex.coreProcessing.SendToRecoveryQueue";
	/** Send transactions to recovery queue data*/
	public static final IApplicationProcessDataType SEND_TO_RECOVERY_QUEUE_DATA = new ApplicationProcessDataType(SEND_TO_RECOVERY_QUEUE_DATA_NAME, Boolean.class.getName());

	/** The name associated with resending transactions from data*/
	public static final String RESEND_TRANSACTIONS_FROM_DATA_NAME = "lorvemex.coreProcessing.ResendTransactionsFrom";
	/** Resend Transactions from data*/
	public static final IApplicationProcessDataType RESEND_TRANSACTIONS_FROM_DATA = new ApplicationProcessDataType(RESEND_TRANSACTIONS_FROM_DATA_NAME, Date.class.getName());

	/** The name associated with resending transactions to data*/
	public static final String RESEND_TRANSACTIONS_TO_DATA_NAME = "lorvemex.coreProcessing.ResendTransactionsTo";
	/** Resend Transactions to data*/
	public static final IApplicationProcessDataType RESEND_TRANSACTIONS_TO_DATA = new ApplicationProcessDataType(RESEND_TRANSACTIONS_TO_DATA_NAME, Date.class.getName());

	/** The name associated with the transaction recoveries data*/
	public static final String TRANSACTION_RECOVERIES_DATA_NAME = "lorvemex.coreProcessing.TransactionRecoveriesData";
	/** The transaction recoveries data*/
	public static final IApplicationProcessDataType TRANSACTION_RECOVERIES_DATA = new ApplicationProcessDataType(TRANSACTION_RECOVERIES_DATA_NAME, List.class.getName());

	/** The name associated with the execution time exceeded data*/
	public static final String EXCECUTION_TIME_EXCEEDED_DATA_NAME = "lorvemex.coreProcessing.ExecutionTimeExceeded";
	/** The execution time exceeded data*/
	public static final IApplicationProcessDataType EXCECUTION_TIME_EXCEEDED_DATA = new ApplicationProcessDataType(EXCECUTION_TIME_EXCEEDED_DATA_NAME, Boolean.class.getName());

	/**
	 * Name of the transaction recovery acknowledgement data. The data type below is built from
	 * this string, so this value is the name that identifies the acknowledgement when it is
	 * registered with a process.
	 */
	public static final String TRANSACTION_RECOVERY_ACKNOWLEDGEMENT_DATA_NAME = "lorvemex.coreProcessing.TransactionRecoveryAcknowledgement";
	/** The transaction recovery acknowledgement data */
	public static final IApplicationProcessDataType TRANSACTION_RECOVERY_ACKNOWLEDGEMENT_DATA = new ApplicationProcessDataType(TRANSACTION_RECOVERY_ACKNOWLEDGEMENT_DATA_NAME, TransactionRecoveryAcknowledgement.class.getName());
	
	/** The name associated with the next applicable run time data*/
	public static final String NEXT_APPLICABLE_RUNTIME_DATA_NAME = "lorvemex.coreProcessing.NextApplicableRunTime";
	/** The next applicable run time data */
	public static final IApplicationProcessDataType NEXT_APPLICABLE_RUNTIME_DATA = new ApplicationProcessDataType(NEXT_APPLICABLE_RUNTIME_DATA_NAME, Date.class.getName());

	/**
	 * Name of the random source data. Unlike most names here, its last part starts with a lower
	 * case letter. Any code that finds this data by name must use the string exactly as written.
	 */
	public static final String RANDOM_SOURCE_NAME = "lorvemex.coreProcessing.random";
	/**
	 * Random source data, the generator a process can register and share under RANDOM_SOURCE_NAME.
	 * Like the download retry entries below, it is declared with the Class object itself rather
	 * than with its name as a string, the form most entries above use.
	 */
	public static final IApplicationProcessDataType RANDOM_SOURCE_DATA = new ApplicationProcessDataType(RANDOM_SOURCE_NAME, Random.class);

	/** Name of retry count data */
	public static final String DOWNLOAD_RETRY_COUNT_NAME = "lorvemex.coreProcessing.retryCount";
	/** Data of retry count */
	public static final IApplicationProcessDataType DOWNLOAD_RETRY_COUNT_DATA =
			new ApplicationProcessDataType(DOWNLOAD_RETRY_COUNT_NAME, Integer.class);

	/** Name of retry base delay data*/
	public static final String DOWNLOAD_RETRY_BASE_DELAY_NAME = "lorvemex.coreProcessing.baseDelay";
	/** Data of retry base delay */
	public static final IApplicationProcessDataType DOWNLOAD_RETRY_BASE_DELAY_DATA =
			new ApplicationProcessDataType(DOWNLOAD_RETRY_BASE_DELAY_NAME, Long.class);

	/** Name of retry minimum delay data */
	public static final String DOWNLOAD_RETRY_MINIMUM_DELAY_NAME = "lorvemex.coreProcessing.minimumDelay";
	/**Data of retry minimum delay */
	public static final IApplicationProcessDataType DOWNLOAD_RETRY_MINIMUM_DELAY_DATA =
			new ApplicationProcessDataType(DOWNLOAD_RETRY_MINIMUM_DELAY_NAME, Long.class);

	/** Name of retry maximum delay data */
	public static final String DOWNLOAD_RETRY_MAXIMUM_DELAY_NAME = "lorvemex.coreProcessing.maximumDelay";
	/**Data of retry maximum delay */
	public static final IApplicationProcessDataType DOWNLOAD_RETRY_MAXIMUM_DELAY_DATA =
			new ApplicationProcessDataType(DOWNLOAD_RETRY_MAXIMUM_DELAY_NAME, Long.class);

	/** Name of next applicable time data */
	public static final String DOWNLOAD_NEXT_APPLICABLE_TIME_NAME = "lorvemex.coreProcessing.nextApplicableTime";
	/** Data of next applicable time */
	public static final IApplicationProcessDataType DOWNLOAD_NEXT_APPLICABLE_TIME_DATA =
			new ApplicationProcessDataType(DOWNLOAD_NEXT_APPLICABLE_TIME_NAME, Date.class);

	/** Name of maximum retry count data */
	public static final String DOWNLOAD_MAXIMUM_RETRY_COUNT_NAME = "lorvemex.coreProcessing.maximumRetryCount";
	/**Data of maximum retry count */
	public static final IApplicationProcessDataType DOWNLOAD_MAXIMUM_RETRY_COUNT_DATA =
			new ApplicationProcessDataType(DOWNLOAD_MAXIMUM_RETRY_COUNT_NAME, Integer.class);

	/** Name of maximum elapsed milliseconds data */
	public static final String DOWNLOAD_MAXIMUM_ELAPSED_MILLIS_NAME = "lorvemex.coreProcessing.maximumElapsedMillis";
	/**Data of maximum elapsed milliseconds */
	public static final IApplicationProcessDataType DOWNLOAD_MAXIMUM_ELAPSED_MILLIS_DATA =
			new ApplicationProcessDataType(DOWNLOAD_MAXIMUM_ELAPSED_MILLIS_NAME, Long.class);

	/** Name of started time date */
	public static final String DOWNLOAD_STARTED_TIME_NAME = "lorvemex.coreProcessing.startedTime";
	/**Data of started time date */
	public static final IApplicationProcessDataType DOWNLOAD_STARTED_TIME_DATA =
			new ApplicationProcessDataType(DOWNLOAD_STARTED_TIME_NAME, Date.class);

	/** Name of Log Filename Data*/
	public static final String LOG_FILENAME_DATA_TYPE_NAME = "lorvemex.applicationUpdater.LogFilename";

	/** LogFilename Data */
	public static final IApplicationProcessDataType LOG_FILENAME_DATA_TYPE =
			new ApplicationProcessDataType(LOG_FILENAME_DATA_TYPE_NAME, String.class);
}
