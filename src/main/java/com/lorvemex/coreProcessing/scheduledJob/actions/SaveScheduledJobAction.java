/*
 * Queues a scheduled job from UI process data. execute checks the inputs and fills in defaults,
 * builds a QUEUED job and passes it to saveJob, which persists it inside a transaction. It then
 * optionally publishes the new job id as a multicast message and writes the id to the output data.
 * Scheduling inputs become job properties, while getJobProcessInputData copies the remaining
 * inputs into XML data that becomes the job's own process input. saveJob joins the data-access
 * session that is already open if there is one; otherwise it opens its own and closes it when
 * done.
 */
package com.lorvemex.coreProcessing.scheduledJob.actions;

import com.lorvemex.commonUI.net.actions.PublishMulticastMessageAction;
import com.lorvemex.core.application.process.ApplicationProcessData;
import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobServer;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobStatus;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Date;
import java.util.Iterator;

/**
 * These annotations declare the action's inputs, its output and its single outcome to the UI
 * framework. Only ExecuteProcessId is marked required, which matches the check at the start of
 * execute.
 */
@Inputs({
	@Input(name="lorvemex.coreProcessing.scheduledJob.ExecuteProcessId", type=String.class, required=true), 
	@Input(name="lorvemex.coreProcessing.scheduledJob.QueuedByUserId", type=String.class), 
	@Input(name="lorvemex.coreProcessing.scheduledJob.RuntimeContext", type=String.class), 
	@Input(name="lorvemex.coreProcessing.scheduledJob.RunAtDeviceId", type=String.class), 
	@Input(name="lorvemex.coreProcessing.scheduledJob.RunAtDateTime", type=Date.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.RunAtTime", type=LocalTime.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.LatestRunDateTime", type=Date.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.LatestRunTime", type=LocalTime.class),
	@Input(name="lorvemex.coreProcessing.JobReferenceId", type=String.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.ParentJobId", type=Long.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.Description", type=String.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.SendNotification", type=Boolean.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.NotoficationHostName", type=String.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.NotoficationPort", type=Integer.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.RetryLimit", type=Integer.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.RetryDelayMS", type=Long.class),
	@Input(name="lorvemex.coreProcessing.scheduledJob.PreferredProcessingMethod", type=String.class),
})

@Outputs({
	@Output(name="lorvemex.coreProcessing.JobId", type=Long.class)
})

@Outcomes({
	"Success"
})

public class SaveScheduledJobAction implements IUIAction {
	
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(SaveScheduledJobAction.class.getName());
	
	// Topic carried by every notification. The message text is only the decimal job id, so a
	// listener on this topic learns which job was queued but none of its data.
	private static final String SCHEDULED_JOBS_TOPIC = "SCHEDULED_JOBS";
	
	// Each name/type pair below is the key used to read one input from the process data. The names
	// of the scheduling inputs are also matched by name in getJobProcessInputData, which leaves
	// them out of the job's own input data, so a renamed constant changes what gets copied there.
	public static final String EXECUTE_PROCESS_ID_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.ExecuteProcessId";
	public static final IApplicationProcessDataType EXECUTE_PROCESS_ID_DATA = new ApplicationProcessDataType(EXECUTE_PROCESS_ID_DATA_NAME, String.class.getName());
	
	public static final String QUEUED_BY_USER_ID_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.QueuedByUserId";
	public static final IApplicationProcessDataType QUEUED_BY_USER_ID_DATA = new ApplicationProcessDataType(QUEUED_BY_USER_ID_DATA_NAME, String.class.getName());

	public static final String RUN_AT_DEVICE_ID_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.RunAtDeviceId";
	public static final IApplicationProcessDataType RUN_AT_DEVICE_ID_DATA = new ApplicationProcessDataType(RUN_AT_DEVICE_ID_DATA_NAME, String.class.getName());

	public static final String RUN_AT_DATE_TIME_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.RunAtDateTime";
	public static final IApplicationProcessDataType RUN_AT_DATE_TIME_DATA = new ApplicationProcessDataType(RUN_AT_DATE_TIME_DATA_NAME, Date.class.getName());

	public static final String RUN_AT_TIME_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.RunAtTime";
	public static final IApplicationProcessDataType RUN_AT_TIME_DATA = new ApplicationProcessDataType(RUN_AT_TIME_DATA_NAME, LocalTime.class.getName());

	public static final String LATEST_RUN_DATE_TIME_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.LatestRunDateTime";
	public static final IApplicationProcessDataType LATEST_RUN_DATE_TIME_DATA = new ApplicationProcessDataType(LATEST_RUN_DATE_TIME_DATA_NAME, Date.class.getName());

	public static final String LATEST_RUN_TIME_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.LatestRunTime";
	public static final IApplicationProcessDataType LATEST_RUN_TIME_DATA = new ApplicationProcessDataType(LATEST_RUN_TIME_DATA_NAME, LocalTime.class.getName());

	public static final String RUNTIME_CONTEXT_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.RuntimeContext";
	public static final IApplicationProcessDataType RUNTIME_CONTEXT_DATA = new ApplicationProcessDataType(RUNTIME_CONTEXT_DATA_NAME, String.class.getName());

	public static final String PAPRENT_JOB_ID_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.ParentJobId";
	public static final IApplicationProcessDataType PAPRENT_JOB_ID_DATA = new ApplicationProcessDataType(PAPRENT_JOB_ID_DATA_NAME, Long.class.getName());

	public static final String DESCRIPTION_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.Description";
	public static final IApplicationProcessDataType DESCRIPTION_DATA = new ApplicationProcessDataType(DESCRIPTION_DATA_NAME, String.class.getName());
	
	public static final String TYPE_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.Type";
	public static final IApplicationProcessDataType TYPE_DATA = new ApplicationProcessDataType(TYPE_DATA_NAME, String.class.getName());

	public static final String SUB_TYPE_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.SubType";
	public static final IApplicationProcessDataType SUB_TYPE_DATA = new ApplicationProcessDataType(SUB_TYPE_DATA_NAME, String.class.getName());
	
	public static final String SEND_NOTIFICATION_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.SendNotification";
	public static final IApplicationProcessDataType SEND_NOTIFICATION_DATA = new ApplicationProcessDataType(SEND_NOTIFICATION_DATA_NAME, Boolean.class.getName());

	public static final String NOTIFICATION_HOSTNAME_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.NotoficationHostName";
	public static final IApplicationProcessDataType NOTIFICATION_HOSTNAME_DATA = new ApplicationProcessDataType(NOTIFICATION_HOSTNAME_DATA_NAME, String.class.getName());

	public static final String NOTIFICATION_PORT_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.NotoficationPort";
	public static final IApplicationProcessDataType NOTIFICATION_PORT_DATA = new ApplicationProcessDataType(NOTIFICATION_PORT_DATA_NAME, Integer.class.getName());

	public static final String RETRY_LIMIT_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.RetryLimit";
	public static final IApplicationProcessDataType RETRY_LIMIT_DATA = new ApplicationProcessDataType(RETRY_LIMIT_DATA_NAME, Integer.class.getName());

	public static final String RETRY_DELAY_MS_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.RetryDelayMS";
	public static final IApplicationProcessDataType RETRY_DELAY_MS_DATA = new ApplicationProcessDataType(RETRY_DELAY_MS_DATA_NAME, Long.class.getName());

	public static final String PREFERRED_PROCESSING_METHOD_DATA_NAME = "lorvemex.coreProcessing.scheduledJob.PreferredProcessingMethod";
	public static final IApplicationProcessDataType PREFERRED_PROCESSING_METHOD_DATA = new ApplicationProcessDataType(PREFERRED_PROCESSING_METHOD_DATA_NAME, String.class.getName());
	
	
	// The action holds no per-instance state, since every field is a static constant. Each execute
	// call works only on its arguments and local variables.
	public SaveScheduledJobAction() {
	}

	// Reads the scheduling inputs and applies defaults, checks lengths, builds a QUEUED job, saves
	// it, optionally sends a notification, and writes the job id to outputData before returning
	// Success. The missing-data and length checks throw before anything is saved, so a rejected
	// call leaves no job behind. Property validation, server lookup and database failures from the
	// save are rethrown as UIProcessException with code ErrorRunningAction, with the original
	// exception kept as the cause.
	@SuppressWarnings("deprecation")
	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws ApplicationProcessException, UIProcessException {
		
		// Get the mandatory input data
		if(!inputData.containsNotNullData(EXECUTE_PROCESS_ID_DATA)) {
			// A missing or null ExecuteProcessId stops the action here with code MissingData. It
			// is the one input with no fallback.
			throw new UIProcessException("MissingData", "The variable '" + EXECUTE_PROCESS_ID_DATA.getName() + "' is required as an input");
		}
		
		String executeProcessId = (String)inputData.getData(EXECUTE_PROCESS_ID_DATA);
		String runAtDeviceId = null;
		if(inputData.containsNotNullData(RUN_AT_DEVICE_ID_DATA)) {
			runAtDeviceId = (String)inputData.getData(RUN_AT_DEVICE_ID_DATA);
		} else {
			// Without an explicit device, the job is assigned to the device id returned by
			// PropertyRegistry.getServiceDeviceId().
			runAtDeviceId = PropertyRegistry.getServiceDeviceId();
		}
		String runtimeContext = null;
		if(inputData.containsNotNullData(RUNTIME_CONTEXT_DATA)) {
			runtimeContext = (String)inputData.getData(RUNTIME_CONTEXT_DATA);
		}
		// An empty string is treated like an absent value, so both fall back to the registry's
		// default runtime context. An explicit device id, by contrast, is kept even when empty,
		// because only null is checked for it.
		if(StringUtils.isEmpty(runtimeContext)) {
			runtimeContext = PropertyRegistry.getDefaultScheduledJobRuntimeContext();
		}
		Date runAtDateTime;
		// A full date-time wins over a bare time of day. A time such as 14:30 is merged with the
		// current moment by DateUtils.mergeLocalTimeIntoDate. With neither input, the job is due
		// at the current time.
		if(inputData.containsNotNullData(RUN_AT_DATE_TIME_DATA)) {
			runAtDateTime = (Date)inputData.getData(RUN_AT_DATE_TIME_DATA);
		} else if(inputData.containsNotNullData(RUN_AT_TIME_DATA)) {
			runAtDateTime = DateUtils.mergeLocalTimeIntoDate((LocalTime)inputData.getData(RUN_AT_TIME_DATA), DateUtils.getNow());
		} else {
			runAtDateTime = DateUtils.getNow();
		}
		
		Date latestRunDateTime = null;
		// The latest-run bound follows the same precedence as the run-at time but has no default.
		// With neither input it stays null, and the job's latest-run setter is never called.
		if(inputData.containsNotNullData(LATEST_RUN_DATE_TIME_DATA)) {
			latestRunDateTime = (Date)inputData.getData(LATEST_RUN_DATE_TIME_DATA);
		} else if(inputData.containsNotNullData(LATEST_RUN_TIME_DATA)) {
			latestRunDateTime = DateUtils.mergeLocalTimeIntoDate((LocalTime)inputData.getData(LATEST_RUN_TIME_DATA), DateUtils.getNow());
		}
		
		String queuedByUserId = inputData.containsNotNullData(QUEUED_BY_USER_ID_DATA) ? (String)inputData.getData(QUEUED_BY_USER_ID_DATA) : null;

		String referenceId = null;
		if(inputData.containsNotNullData(CoreProcessingDataTypes.JOB_REFERENCE_ID_DATA)) {
			referenceId = (String)inputData.getData(CoreProcessingDataTypes.JOB_REFERENCE_ID_DATA);
		}

		Long parentJobId = null;
		if(inputData.containsNotNullData(PAPRENT_JOB_ID_DATA)) {
			parentJobId = (Long)inputData.getData(PAPRENT_JOB_ID_DATA);
		}

		String description = null;
		if(inputData.containsNotNullData(DESCRIPTION_DATA)) {
			description = (String)inputData.getData(DESCRIPTION_DATA);
		}
		// Descriptions longer than 100 characters are cut rather than rejected. A 150-character
		// description keeps its first 100 characters, while one of exactly 100 is unchanged.
		if(StringUtils.notEmpty(description) && description.length()>100) {
			description = description.substring(0, 100);
		}
		
		// Notification defaults to on, but the host name defaults to null and the port to 0. As a
		// result, sendNotification returns without publishing unless the caller supplies both a
		// host and a non-zero port. The retry limit and delay default to 0, and the preferred
		// processing method to null.
		boolean sendNotification = UIActionFunctions.getOptionalDataItem(inputData, SEND_NOTIFICATION_DATA, true);
		String notificationHostName = UIActionFunctions.getOptionalDataItem(inputData, NOTIFICATION_HOSTNAME_DATA);
		int notificationPort = UIActionFunctions.getOptionalDataItem(inputData, NOTIFICATION_PORT_DATA, 0);
		int retryLimit = UIActionFunctions.getOptionalDataItem(inputData, RETRY_LIMIT_DATA, 0);
		long retryDelay = UIActionFunctions.getOptionalDataItem(inputData, RETRY_DELAY_MS_DATA, 0L);
		String preferredProcessingMethod = UIActionFunctions.getOptionalDataItem(inputData, PREFERRED_PROCESSING_METHOD_DATA, null);
		
		String type=null;
		if(inputData.containsNotNullData(TYPE_DATA)) {
			type = (String)inputData.getData(TYPE_DATA);
		}
		// Unlike the description, an over-long type is rejected: a 21-character type throws
		// InvalidParameterExpression, while 20 characters pass. The sub-type below follows the
		// same 20-character rule.
		if(StringUtils.notEmpty(type) && type.length() > 20) {
			throw new UIProcessException("InvalidParameterExpression", "The variable '" + TYPE_DATA.getName() + "' is too long");
		}

		String subType=null;
		if(inputData.containsNotNullData(SUB_TYPE_DATA)) {
			subType = (String)inputData.getData(SUB_TYPE_DATA);
		}
		if(StringUtils.notEmpty(subType) && subType.length() > 20) {
			throw new UIProcessException("InvalidParameterExpression", "The variable '" + SUB_TYPE_DATA.getName() + "' is too long");
		}
		
		// Save the scheduled job
		try {
			// Parent id, type and sub-type are set only when present, so for a null value the
			// corresponding setter is never called.
			IScheduledJob job = new ScheduledJob();
			job.setExecuteProcessId(executeProcessId);
			job.setRunAtDeviceId(runAtDeviceId);
			job.setRunAtDateTime(runAtDateTime);
			job.setRuntimeContext(runtimeContext);
			if(latestRunDateTime != null) {
				job.setLatestRunDateTime(latestRunDateTime);
			}
			// Every job created here starts in the QUEUED status, whatever its run-at time.
			job.setStatus(ScheduledJobStatus.QUEUED);
			job.setQueuedByUserId(queuedByUserId);
			// An ApplicationProcessException or UIProcessException raised while building this data
			// propagates unwrapped, because only the three exception types below are caught.
			job.setProcessInputData(getJobProcessInputData(inputData));
			job.setReferenceId(referenceId);
			job.setDescription(description);
			job.setRetryLimit(retryLimit);
			job.setRetryDelay(retryDelay);
			job.setPreferredProcessingMethod(preferredProcessingMethod);
			if(parentJobId != null) {
				job.setParentJobId(parentJobId);
			}
			if(type != null) {
				job.setType(type);
			}
			if(subType != null) {
				job.setSubType(subType);
			}
			
			// saveJob commits its transaction before returning, so the save is already committed
			// when the notification goes out.
			saveJob(job);
			
			if(sendNotification) {
				// A failed notification does not undo the save. sendNotification drops its own
				// errors, so the action still reports Success with the new job id.
				sendNotification(job, notificationHostName, notificationPort);
			}
			
			// The job id is read after the save and returned as lorvemex.coreProcessing.JobId.
			outputData.setData(CoreProcessingDataTypes.JOB_ID_DATA, job.getJobId());
		} catch (PropertyValidationException ex) {
			throw new UIProcessException(ex, "ErrorRunningAction", "Failed to create a scheduled job: " + ex.getMessage());
		} catch (UnknownServerException ex) {
			throw new UIProcessException(ex, "ErrorRunningAction", "Failed to create a scheduled job: " + ex.getMessage());
		} catch (DatabaseException ex) {
			throw new UIProcessException(ex, "ErrorRunningAction", "Failed to create a scheduled job: " + ex.getMessage());
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
	
	// Publishes the job id on the SCHEDULED_JOBS topic by running PublishMulticastMessageAction
	// directly, with fresh input and output data; the output is discarded. A null host or a port
	// of 0 skips publishing, so a host with port 0 sends nothing. Any exception from building or
	// sending the message is caught and ignored, so callers get no sign of a failed send.
	public void sendNotification(IScheduledJob job, String notificationHostName, int notificationPort) {
		if(notificationHostName == null || notificationPort == 0) {
			return;
		}
		
		try {
			PublishMulticastMessageAction publisher = new PublishMulticastMessageAction();
			IApplicationProcessData inputData = new ApplicationProcessData();
			inputData.setData(PublishMulticastMessageAction.HOSTNAME_DATA, notificationHostName);
			inputData.setData(PublishMulticastMessageAction.PORT_DATA, notificationPort);
			inputData.setData(PublishMulticastMessageAction.MESSAGE_TOPIC_DATA, SCHEDULED_JOBS_TOPIC);
			inputData.setData(PublishMulticastMessageAction.MESSAGE_TEXT_DATA, Long.toString(job.getJobId()));
			
			IApplicationProcessData outputData = new ApplicationProcessData();
			publisher.execute(inputData, outputData);
		}
		catch (Exception ex) {
			// NOP
		}
	}

	/**
	 * Get the process input data for the job
	 * 
	 * @param inputData The data passed into the add job action
	 * 
	 * @return The XML process input data
	 * 
	 * @exception ApplicationProcessException
	 */
	
	protected IXMLApplicationProcessData getJobProcessInputData(IApplicationProcessData inputData) throws ApplicationProcessException, UIProcessException {
		// Collects every input except the scheduling keys into XML data, which is stored on the
		// job as the input for the process it will run. Nine names are excluded: queued-by user,
		// process id, runtime context, device, the four run-at and latest-run keys, and the
		// reference id. Everything else, including description, parent job id, type and the
		// notification and retry settings, is copied with its value. For example, inputs
		// ExecuteProcessId, RunAtTime and an unrelated key X yield XML data holding only X.
		IXMLApplicationProcessData jobData = new XMLApplicationProcessData();
		
		IApplicationProcessDataType type;
		Iterator <IApplicationProcessDataType> iter = inputData.iterator();
		while(iter.hasNext()) {
			type = iter.next();
			if(type.getName().equals(QUEUED_BY_USER_ID_DATA_NAME) ||
				type.getName().equals(EXECUTE_PROCESS_ID_DATA_NAME) ||
				type.getName().equals(RUNTIME_CONTEXT_DATA_NAME) ||
				type.getName().equals(RUN_AT_DEVICE_ID_DATA_NAME) ||
				type.getName().equals(RUN_AT_DATE_TIME_DATA_NAME) ||
				type.getName().equals(RUN_AT_TIME_DATA_NAME) ||
				type.getName().equals(LATEST_RUN_DATE_TIME_DATA_NAME) ||
				type.getName().equals(LATEST_RUN_TIME_DATA_NAME) ||
				type.getName().equals("lorvemex.coreProcessing.JobReferenceId")) {
				continue;
			}
			jobData.setData(type, inputData.getData(type));
		}
		
		return jobData;
	}
	
	/**
	 * Save the scheduled job to the database
	 * 
	 * @param job The job to save
	 * 
	 * @exception DatabaseException
	 * @exception UnknownServerException
	 */
	
	public void saveJob(IScheduledJob job) throws DatabaseException, UnknownServerException {
		// Records whether server.save returned normally; the finally block uses it to choose
		// between commit and rollback.
		boolean success = false;
		IDataAccessSession session = null;
		// Marks that this method opened the session, so only a session it owns is closed. A
		// session already open in DataAccessContext belongs to the caller and stays open.
		boolean newSession = false;
		try {
			if(DataAccessContext.isSessionOpen()) {
				session = DataAccessContext.getCurrentSession();
			} else {
				session = DataAccessContext.openSession();
				newSession = true;
			}
		} catch (DatabaseException ex) {
			// A failure to obtain a session is logged and rethrown before any transaction exists,
			// so nothing needs rolling back.
			logger.log(1000, "Could not open session", ex);
			throw ex;
		}
		// Any exception from the save leaves the transaction marked for rollback before it is
		// rethrown. Otherwise the finally block commits, then closes the session only if this
		// method opened it.
		IDataAccessTransaction transaction = null;
		// If beginTransaction itself throws, transaction stays null, and the finally block neither
		// commits nor rolls back; it only closes a session this method opened. The job server is
		// looked up by the ScheduledJob entity name. An UnknownServerException from that lookup is
		// not logged here, unlike a DatabaseException.
		try {
			transaction = session.beginTransaction();
			IScheduledJobServer server = (IScheduledJobServer)EntityServerProxy.getServer(ScheduledJob.ENTITY_QNAME);
			server.save(job);
			success = true;
		} catch (DatabaseException ex) {
			logger.log(1000, "Could not save scheduled job", ex);
			success = false;
			throw ex;
		} finally {
			if(transaction != null) {
				if(success) {
					DatabaseUtils.safeCommit(transaction);
				} else {
					DatabaseUtils.safeRollback(transaction);
				}
			}
			// Closing comes after the commit or rollback, so the transaction is finished before
			// its session goes away.
			if(newSession) {
				DatabaseUtils.safeClose(session);
			}
		}
	}	
}
