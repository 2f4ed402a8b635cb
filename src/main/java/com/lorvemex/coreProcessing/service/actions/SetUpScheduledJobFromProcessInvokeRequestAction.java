package com.lorvemex.coreProcessing.service.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.business.process.Activity;
import com.lorvemex.core.business.process.IActivity;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledProcessInvokeRequest;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJob;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeFault;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledProcessInvokeRequest;
import com.lorvemex.coreProcessing.scheduledJob.actions.SaveScheduledJobAction;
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

import java.util.Date;

/**
 * The request is the only required input; the three notification inputs control the optional
 * job-manager notification sent after the save.
 */
@Inputs({
    @Input(name="lorvemex.core.ScheduledProcessInvokeRequest", type=IScheduledProcessInvokeRequest.class, required=true),
    @Input(name="lorvemex.coreProcessing.scheduledJob.SendNotification", type=Boolean.class),
    @Input(name="lorvemex.coreProcessing.scheduledJob.NotoficationHostName", type=String.class),
    @Input(name="lorvemex.coreProcessing.scheduledJob.NotoficationPort", type=Integer.class)    
})

@Outputs({
    // The ID is written only after the job has been saved, so a failed save or a rejected request
    // leaves no JobId output.
    @Output(name="lorvemex.coreProcessing.JobId", type=Long.class)
})

@Outcomes({"Success"})

/**
 * Creates a new scheduled job from a ScheduledProcessInvokeRequest object.<br/>
 * In additional to the ScheduledProcessInvokeRequest object the action also excpects the following optional data elements:<br/>
 * lorvemex.coreProcessing.scheduledJob.SendNotification holds a {@link Boolean}.Default:TRUE <br/>
 * lorvemex.coreProcessing.scheduledJob.NotoficationHostName holds a {@link String}.Default:none<br/>
 * lorvemex.coreProcessing.scheduledJob.NotoficationPort holds a {@link Integer}.Default:0<br/>
 * <br/>
 * In addition to the above, if the request has no preferred processing method and the request's input data holds
 * an async server processing method, it indicates to the scheduled job that it should be run using the given method.<br/><br/>
 * Once the new job is saved successfully, if notification is enabled and a host and port are given, a notification <br/>
 * is sent to the given host:port to indicate to the job manager that a new job has been added.
 * 
 *  The output is the new Job ID lorvemex.coreProcessing.JobId. 
 */
public class SetUpScheduledJobFromProcessInvokeRequestAction implements IUIAction {
    private static final long serialVersionUID = 1L;
    // Returned when a ScheduledProcessInvokeFault carries the INVALID_REQUEST_DATA code, so the
    // caller can tell bad input apart from a general error.
    private IApplicationProcessOutcome INVALID_REQUEST_DATA = new ApplicationProcessOutcome("INVALID_REQUEST_DATA");

    private static final Logger logger = Logger.getLogger(SetUpScheduledJobFromProcessInvokeRequestAction.class);
    
    /**
     * Execute the action
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
            throws UIProcessException, ApplicationProcessException {

        // Read outside the try block, so a missing request is raised from execute rather than
        // turned into an outcome.
        IScheduledProcessInvokeRequest request = (IScheduledProcessInvokeRequest)UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.core.ScheduledProcessInvokeRequest");

        try {

            IScheduledJob job = createJobFromProcessInvokeRequest(request);

            // The same instance saves the job and then sends the notification for it.
            SaveScheduledJobAction saveAction = new SaveScheduledJobAction();
            saveAction.saveJob(job);
            
            // Notification defaults to TRUE when the flag is absent.
            boolean sendNotification = ((Boolean)UIActionFunctions.getOptionalDataItem(inputData, SaveScheduledJobAction.SEND_NOTIFICATION_DATA, Boolean.valueOf(true))).booleanValue();
            String notificationHostName = (String)UIActionFunctions.getOptionalDataItem(inputData, SaveScheduledJobAction.NOTIFICATION_HOSTNAME_DATA);
            // A port of 0, the default, means no notification is sent.
            int notificationPort = ((Integer)UIActionFunctions.getOptionalDataItem(inputData, SaveScheduledJobAction.NOTIFICATION_PORT_DATA, Integer.valueOf(0))).intValue();

            // The notification is sent only when it is enabled, a host name is given and the port
            // is non-zero; otherwise the saved job is left for the job manager to find.
            if(sendNotification && StringUtils.notEmpty(notificationHostName) && notificationPort != 0){
                saveAction.sendNotification(job, notificationHostName, notificationPort);
            }
            
            outputData.setData(CoreProcessingDataTypes.JOB_ID_DATA, job.getJobId());

        } catch (ScheduledProcessInvokeFault e) {

            // Only faults coded INVALID_REQUEST_DATA get their own outcome; INTERNAL_SERVICE_ERROR
            // and other codes are logged and return ERROR.
            if ("INVALID_REQUEST_DATA".equals(e.getErrorCode())) {
                return INVALID_REQUEST_DATA;
            } else {
                logger.log(1000, "Error creating scheduled job from process invoke request", e);
                return CoreUIOutcomes.ERROR_OUTCOME;
            }

        } catch (DatabaseException e) {

            logger.log(1000, "Error creating scheduled job from process invoke request", e);
            return CoreUIOutcomes.ERROR_OUTCOME;

        } catch (UnknownServerException e) {

            logger.log(1000, "Error creating scheduled job from process invoke request", e);
            return CoreUIOutcomes.ERROR_OUTCOME;
        }
        
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

    /**
     * Set up a new scheduled job from a request to run a process.
     * 
     * @param request the request to run a process
     * @return the new, unsaved scheduled job
     * @throws ScheduledProcessInvokeFault if request is not specified in detail or the job cannot be created.
     */
    public IScheduledJob createJobFromProcessInvokeRequest(IScheduledProcessInvokeRequest request) throws ScheduledProcessInvokeFault {

        // Checked before any entity is created, so a request without a process ID never reaches
        // the entity factory.
        if (StringUtils.isEmpty(request.getProcessId())) {
            throw new ScheduledProcessInvokeFault("INVALID_REQUEST_DATA", "Required data 'processId' missing");
        }

        try {

            ScheduledJob job = (ScheduledJob) EntityFactory.getInstance().getEntityByName(ScheduledJob.ENTITY_QNAME);
            if(StringUtils.notEmpty(request.getWrapperProcessId())){
                job.setExecuteProcessId(request.getWrapperProcessId());
            }else{
                // Without a wrapper process ID the job runs the default wrapper process.
                job.setExecuteProcessId("CoreProcessing/ScheduledProcessJobWrapper");
            }
                        
            //requests might include the target device id; otherwise the service device id is used
            String runAtDeviceId = request.getRunAtDeviceId();
            // If the request gives no device, the service device ID is used; if that is empty too,
            // the job's run-at device is not set.
            if( StringUtils.isEmpty(runAtDeviceId) ){
                runAtDeviceId = PropertyRegistry.getServiceDeviceId();
            }
            if(StringUtils.notEmpty(runAtDeviceId)){
                job.setRunAtDeviceId(runAtDeviceId);
            }
            
            String runtimeContext = request.getRuntimeContext();
            if(StringUtils.isEmpty(runtimeContext)){
                runtimeContext = PropertyRegistry.getDefaultScheduledJobRuntimeContext();
            }

            // The runtime context is required only after the fallback: the request value wins,
            // then the registry default, and if both are empty the request is rejected.
            if (StringUtils.isEmpty(runtimeContext)) {
                throw new ScheduledProcessInvokeFault("INVALID_REQUEST_DATA", "Required data 'runtimeContext' missing");
            }else{
                job.setRuntimeContext(runtimeContext);
            }

            Date runAtDateTime = request.getRunAtDateTime();
            
            // A missing run time is replaced via DateUtils.max with the current time; a given run
            // time is used unchanged, even if it is in the past.
            if(runAtDateTime == null){
                runAtDateTime = DateUtils.max(runAtDateTime, DateUtils.getNow());
            }
            job.setRunAtDateTime(runAtDateTime);

            if (StringUtils.notEmpty(request.getRequestingUser())) {
                job.setQueuedByUserId(request.getRequestingUser());
            }

            if (StringUtils.notEmpty(request.getReferenceId())) {
                job.setReferenceId(request.getReferenceId());
            }

            // Zero means not given, so the job keeps its own retry delay. The request gives
            // minutes, the job milliseconds.
            if (request.getRetryDelay() != 0) {
                job.setRetryDelay(request.getRetryDelay() * 60000L);
            }

            if (StringUtils.notEmpty(request.getType())) {
                job.setType(request.getType());
            }
            
            if (StringUtils.notEmpty(request.getSubType())) {
                job.setSubType(request.getSubType());
            }
            
            // Zero means not given, so the job keeps its own retry limit.
            if (request.getRetryLimit() != 0) {
                job.setRetryLimit(request.getRetryLimit());
            }

            String description = request.getDescription();
            if(StringUtils.isEmpty(description)){
                // An empty description falls back to the description of an Activity in the
                // request's input data, if there is one.
                IActivity activity = (IActivity)UIActionFunctions.getOptionalDataItem(request.getInputData(), Activity.ENTITY_DATA_TYPE);
                if(activity != null){
                    description = activity.getDescription();
                }
            }

            // Longer descriptions are cut to the first 100 characters, so a 150-character
            // description keeps characters 0 to 99; a null description is passed through as null.
            if (StringUtils.notEmpty(description) && description.length() > 100) {
                // make sure description is no more than 100 characters
                job.setDescription(description.substring(0, 100));
            }else{
                job.setDescription(description);
            }
            
            // The whole request is stored as the job's process input data under the
            // ScheduledProcessInvokeRequest data type.
            IXMLApplicationProcessData processData = new XMLApplicationProcessData();
            try {
                processData.setData(ScheduledProcessInvokeRequest.ENTITY_DATA_TYPE, request);
            } catch (ApplicationProcessException e) {
                // A failure to store the request becomes an INTERNAL_SERVICE_ERROR fault, which
                // execute logs and turns into the ERROR outcome.
                throw new ScheduledProcessInvokeFault("INTERNAL_SERVICE_ERROR", "Unexpected Error. " + e.getMessage());
            }
            
            job.setProcessInputData(processData);

            String processingMethod = request.getPreferredProcessingMethod();
            
            // A preferred processing method on the request takes precedence over an async server
            // processing method in its input data.
            if(StringUtils.isEmpty(processingMethod)){
                processingMethod = (String)UIActionFunctions.getOptionalDataItem(request.getInputData(), CoreUIDataTypes.ASYNC_SERVER_PROCESSING_METHOD_DATA);
            }
            
            if(StringUtils.notEmpty(processingMethod)){
                job.setPreferredProcessingMethod(processingMethod);
            }
                        
            return job;
            
        } catch (UnknownEntityException e) {

            throw new ScheduledProcessInvokeFault("INTERNAL_SERVICE_ERROR", e.getMessage());

        } catch (PropertyValidationException e) {

            // Validation failures from the job setters are reported as invalid request data, not
            // as internal errors.
            throw new ScheduledProcessInvokeFault("INVALID_REQUEST_DATA", e.getMessage());
        }
    }
}
