/*
 * Checks a device's per-thread allocated document queues for documents left unacknowledged past an
 * expiry date. execute builds one message pointer key per thread from the base queue name and
 * device id. It stores the list in the input data under CheckQueuesAction.POINTER_KEY_LIST_DATA
 * and then hands control to the inherited execute. checkQueue answers for a single pointer: it
 * counts matching documents through the document entity server, and when any exist it logs the
 * oldest one's messageId and returns false.
 */
package com.lorvemex.coreProcessing.queues.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.EndDateTimeValueFilter;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.MatchTextValueFilter;
import com.lorvemex.core.listFilters.MinimumLongValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IOrderByProperty;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.document.Document;
import com.lorvemex.coreProcessing.document.IDocumentServer;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.messageService.message.IMessagePointer;
import com.lorvemex.messageService.message.IMessagePointerKey;
import com.lorvemex.messageService.message.MessagePointerKey;
import com.lorvemex.messageService.queues.actions.CheckQueuesAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * OverdueTime is the only optional input; thread count, device id and base queue name must all be
 * present, and results are declared under OverdueQueuePointers.
 */
@Inputs({@Input(name = "lorvemex.messageService.OverdueTime", type = Integer.class),
	     @Input(name = "lorvemex.coreUI.NumberOfThreads", type = Integer.class, required=true),
	     @Input(name = "lorvemex.coreUI.DeviceId", type = String.class, required=true),
	     @Input(name = "lorvemex.coreProcessing.BaseQueueName", type = String.class, required=true)})
@Outputs({@Output(name = "lorvemex.messageService.OverdueQueuePointers", type = List.class)})
@Outcomes({"Success"})
public class CheckInboundDocumentQueuesAction extends CheckQueuesAction
{
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CheckInboundDocumentQueuesAction.class.getName());

    /* (non-Javadoc)
     * @see CheckQueuesAction#execute(IApplicationProcessData, IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
    	String baseQueueName = (String)UIActionFunctions.getRequiredDataItem(inputData, CoreProcessingDataTypes.BASE_QUEUE_NAME_DATA);
    	String deviceId = (String)UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.DEVICE_ID_DATA);
    	Integer numberOfThreads = (Integer)UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.NUMBER_OF_THREADS);

    	List<IMessagePointerKey> queuePointerKeys = new ArrayList<IMessagePointerKey>();
    	/* The overdue queues to be checked are for all sequence numbers from 1 to numberOfThreads. */
    	for (int i=1; i<=numberOfThreads; i++)
    	{
    		// For base name Docs and three threads the keys are Docs_Allocated_1, Docs_Allocated_2
    		// and Docs_Allocated_3, each paired with the device id; a thread count of zero or less
    		// leaves the list empty.
    		queuePointerKeys.add(new MessagePointerKey(baseQueueName + "_Allocated_" + i, deviceId));
    	}
        // The key list must be in the input data before the delegation below, since that call
        // receives only inputData and outputData.
        inputData.setData(CheckQueuesAction.POINTER_KEY_LIST_DATA, queuePointerKeys);

        // The outcome of the inherited execute is returned unchanged.
        return super.execute(inputData, outputData);
    }

    // Returns true when the pointer's queue has no matching document past lastAcked, and false
    // only after logging a message about the earliest such document.
    protected boolean checkQueue(IMessagePointer pointer, Date expiryDate, Long expiryPeriod) throws ApplicationProcessException, UIProcessException, NoApplicationDataElementException
    {
    	IListFilter queueNameFilter = new MatchTextValueFilter("QueueName", pointer.getQueueName());
    	queueNameFilter.setComparisonOperator(ComparisonOperators.EQUALS);

    	// Only ids strictly greater than the pointer's last acknowledged id count, so a pointer
    	// with lastAcked 41 considers documents 42 and up.
    	IListFilter idFilter = new MinimumLongValueFilter("Id", pointer.getLastAcked());
    	idFilter.setComparisonOperator(ComparisonOperators.GREATER_THAN);

    	/* Only check if there are any documents overdue for processing. */
    	IListFilter expiryFilter = new EndDateTimeValueFilter("EndDate", expiryDate);

    	IListCriteria criteria = new ListCriteria();
    	criteria.getFilters().add(queueNameFilter);
    	criteria.getFilters().add(idFilter);
    	criteria.getFilters().add(expiryFilter);

    	String listName = "listAll";

        try
        {
        	IDocumentServer server = (IDocumentServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);
			// The count runs before ordering and paging are set on the same criteria, so listSize
			// is the full number of matching documents used in the message.
			int listSize = server.countAll(listName, criteria);

			if (listSize <= 0)
			{
				return true;
			}

			// Ordering by dateReceived ascending with a page of (0,1) is meant to bring back only
			// the earliest-received matching document.
			IOrderByProperty orderByExpiry = new OrderByProperty("dateReceived", SortDirection.ASCENDING);
			criteria.addOrderByProperty(orderByExpiry);
        	criteria.setPageInfo(new PageInfo(0,1));

        	List<IKeyedListElement> data = server.listAll(criteria);
        	// The fetch is a separate query from the count, so it can come back empty even after a
        	// positive count; that case is treated like no overdue documents.
        	if (data.size() <= 0)
        	{
        		return true;
        	}

			// The message names the subscriber, the queue, the expiry date formatted by DateUtils,
			// the matching count and the messageId taken from the first row's data map.
			String message = "Subscriber:" + pointer.getClientId() + " to queue:" + pointer.getQueueName() + " has not processed any documents since " + DateUtils.formatUTFDate(expiryDate) + ".";
			message = message + " There are currently " + listSize + " unprocessed documents in the queue.";
			message = message + " Next unprocessed document has Id:" + data.get(0).getData().get("messageId");

        	logger.log(800, message);
        }
        catch (DatabaseException e)
        {
        	// Both data-access failures are wrapped in ApplicationProcessException with the cause
        	// kept, matching the method's declared throws.
        	throw new ApplicationProcessException(e, "Exception while retrieving data");
        }
        catch (UnknownServerException e)
        {
        	throw new ApplicationProcessException(e, "Exception while retrieving data");
    	}

    	// Reached only after a positive count and a non-empty fetch, so false always follows a
    	// logged message.
    	return false;
    }
}
