/*
 * Builds an update notification entity and writes it to the UpdateNotification output. Six inputs
 * are required: sequence-number source, source application, topic, update date-time, update type
 * and update name. A file name and an item count are optional. The required inputs are checked one
 * at a time in that order through nested branches, and the first absent one throws a MissingData
 * UIProcessException naming it. The entity comes from the EntityFactory singleton by qualified
 * name, and its update id is the date-time formatted the same way CreateUpdateIdAction formats its
 * Date.
 */
package com.lorvemex.coreProcessing.dataBroadcaster.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotification;
import com.lorvemex.coreProcessing.updateNotification.UpdateNotification;
import com.lorvemex.coreUI.actions.IUIAction;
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
 * Given the information to know where to find data (SSR topic, source etc.),
 * 	what data (update type, update name, items affected),
 * 	when (update date & time) and
 * 	the name of the data file
 * create an update notification object.
 *
 */

@Inputs({
	// Only the last two inputs, file name and items affected, are optional; execute enforces the
	// other six itself.
	@Input(name = "lorvemex.coreUI.SequenceNumberSource", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.SequenceNumberSourceApplication", type = String.class, required = true),
	@Input(name = "lorvemex.coreUI.SequenceNumberTopic", type = String.class, required = true),
    @Input(name = "lorvemex.coreProcessing.UpdateDateTime", type = Date.class, required = true),
    @Input(name = "lorvemex.coreProcessing.UpdateType", type = String.class, required = true),
    @Input(name = "lorvemex.coreProcessing.UpdateName", type = String.class, required = true),
	@Input(name = "lorvemex.commonUI.FileName", type = String.class), 
	@Input(name = "lorvemex.coreProcessing.ItemsAffected", type = Integer.class)
})
@Outputs({
	@Output(name = "lorvemex.coreProcessing.UpdateNotification", type = IUpdateNotification.class)
})
@Outcomes({
	"Success", "Exception"
})
public class CreateUpdateNotificationAction implements IUIAction {

	private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CreateUpdateNotificationAction.class.getName());

    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
    	String filename = null;
    	// Presence is tested through the FILE_NAME_DATA descriptor, but the value is then read by
    	// its literal name.
    	if (inputData.containsNotNullData(CommonUIDataTypes.FILE_NAME_DATA))
    	{
    		filename = (String) inputData.getData("lorvemex.commonUI.FileName");
    	}
    	
		// This stays null when no count is supplied, and the entity's item count is then left
		// untouched.
		Integer itemsAffected = null;
    	if (inputData.containsNotNullData("lorvemex.coreProcessing.ItemsAffected"))
    	{
    		itemsAffected = (Integer) inputData.getData("lorvemex.coreProcessing.ItemsAffected");
    	}
    	
    	String source = null;
    	// Each required input is read only after the previous one was found, so when several are
    	// missing the error names the earliest in the order source, source application, topic,
    	// date-time, type, name.
    	if (inputData.containsNotNullData(CoreUIDataTypes.SEQUENCE_NUMBER_SOURCE_DATA))
    	{
    		source = (String) inputData.getData(CoreUIDataTypes.SEQUENCE_NUMBER_SOURCE_DATA);
    		
    		String sourceApplication = null;
        	if (inputData.containsNotNullData(CoreUIDataTypes.SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA))
        	{
        		sourceApplication = (String) inputData.getData(CoreUIDataTypes.SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA);

        		String topic = null;
            	if (inputData.containsNotNullData(CoreUIDataTypes.SEQUENCE_NUMBER_TOPIC_DATA))
            	{
            		topic = (String) inputData.getData(CoreUIDataTypes.SEQUENCE_NUMBER_TOPIC_DATA);
        		
                	Date updateDateTime = null;
                	if (inputData.containsNotNullData(CoreProcessingDataTypes.UPDATE_DATE_TIME_DATA))
                	{
                		updateDateTime = (Date) inputData.getData(CoreProcessingDataTypes.UPDATE_DATE_TIME_DATA);
                		
                		String updateType = null;
                    	if (inputData.containsNotNullData(CoreProcessingDataTypes.UPDATE_TYPE_DATA))
                    	{
                    		updateType = (String) inputData.getData(CoreProcessingDataTypes.UPDATE_TYPE_DATA);
                    		
                    		String updateName = null;
                        	if (inputData.containsNotNullData(CoreProcessingDataTypes.UPDATE_NAME_DATA))
                        	{
                        		updateName = (String) inputData.getData(CoreProcessingDataTypes.UPDATE_NAME_DATA);        		
                        		
                        		// The id comes from the update date-time with the same formatter
                        		// CreateUpdateIdAction uses, so both actions give equal ids for
                        		// equal dates.
                        		String updateId = DateUtils.formatYYYYMMDDhhmmssSSS(updateDateTime);
                        		
                                try {
									// The cast relies on the entity registered under
									// UpdateNotification.ENTITY_QNAME implementing
									// IUpdateNotification.
									IUpdateNotification updateNotification = (IUpdateNotification) EntityFactory.getInstance().getEntityByName(UpdateNotification.ENTITY_QNAME);
									
									// The item count is set only when supplied, so a notification
									// without ItemsAffected keeps its default count.
									if (itemsAffected != null)
									{
										updateNotification.setItemCount(itemsAffected);
									}

									updateNotification.setUpdateId(updateId);
									updateNotification.setTopic(topic);
									updateNotification.setSourceApplication(sourceApplication);
									updateNotification.setSource(source);
									updateNotification.setUpdateId(updateId);
									updateNotification.setUpdateName(updateName);
									updateNotification.setUpdateType(updateType);
									updateNotification.setUpdateDateTime(updateDateTime);

									// With no file name, or an empty one, the file name is derived
									// from the update id: for an id X it becomes "X.ZIP". The
									// download URL is the same in both branches.
									if (StringUtils.isEmpty(filename))
									{
										updateNotification.setFilename(updateId + ".ZIP");
										updateNotification.setDownloadUrl("http://localhost:8080/WebCore/FileDownloadServlet");
									}
									else
									{
										updateNotification.setFilename(filename);
										updateNotification.setDownloadUrl("http://localhost:8080/WebCore/FileDownloadServlet");									
									}
									
					            	// The populated entity is returned only through this output
					            	// data; nothing here saves it.
					            	outputData.setData(CoreProcessingDataTypes.UPDATE_NOTIFICATION_DATA, updateNotification);

					                return CoreUIOutcomes.SUCCESS_OUTCOME;																	
								} catch (UnknownEntityException e) {
									// The factory's lookup failure is wrapped so that callers only
									// see UIProcessException from this action.
									throw new UIProcessException(e);
								} catch (PropertyValidationException e) {
									// A property validation failure from any setter above is
									// wrapped the same way, passed to the constructor as a
									// Throwable.
									throw new UIProcessException((Throwable) e);
								}
                        	}
                        	else
                        	{
                                // The pieces join to read "The variable
                                // lorvemex.coreProcessing.UpdateName is required as an input", and
                                // the messages below follow the same pattern for their own input
                                // names.
                                throw new UIProcessException("MissingData", "The variable lorvemex.coreProcessing." + "UpdateName" + " is required as an input");
                        	}
                    	}
                    	else
                    	{
                            throw new UIProcessException("MissingData", "The variable lorvemex.coreProcessing." + "UpdateType" + " is required as an input");
                    	}
                	}
                	else
                	{
                        throw new UIProcessException("MissingData", "The variable lorvemex.coreProcessing." + "UpdateDateTime" + " is required as an input");
                	}
            	}
            	else
            	{
                    throw new UIProcessException("MissingData", "The variable lorvemex.coreUI." + "SequenceNumberTopic" + " is required as an input");
            	}
        	}
        	else
        	{
                throw new UIProcessException("MissingData", "The variable lorvemex.coreUI."+ "SequenceNumberSourceApplication" +" is required as an input");
        	}    		
    	}
    	else
    	{
            throw new UIProcessException("MissingData", "The variable lorvemex.coreUI."+ "SequenceNumberSource" +" is required as an input");
    	}
	}


}
