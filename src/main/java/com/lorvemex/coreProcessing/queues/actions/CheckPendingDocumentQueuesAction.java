/*
 * Checks a single pending document queue for documents left unacknowledged past an expiry date.
 * execute derives one message pointer key from the base queue name, stores it as a one-element
 * list under CheckQueuesAction.POINTER_KEY_LIST_DATA and delegates to the inherited execute.
 * checkQueue counts the queue's documents after the pointer's last acknowledged id through the
 * document entity server. When any are found, it logs details of the earliest received one and
 * returns false.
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
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.messageService.message.IMessagePointer;
import com.lorvemex.messageService.message.IMessagePointerKey;
import com.lorvemex.messageService.message.MessagePointerKey;
import com.lorvemex.messageService.queues.actions.CheckQueuesAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Only the base queue name is required here; no device id or thread count is read.
 */
@Inputs({@Input(name = "lorvemex.messageService.OverdueTime", type = Integer.class),
	     @Input(name = "lorvemex.coreProcessing.BaseQueueName", type = String.class, required=true)})
@Outputs({@Output(name = "lorvemex.messageService.OverdueQueuePointers", type = List.class)})
@Outcomes({"Success"})
public class CheckPendingDocumentQueuesAction extends CheckQueuesAction
{
    private static final long serialVersionUID = 1L;

    private static Logger logger = Logger.getLogger(CheckPendingDocumentQueuesAction.class.getName());

    /* (non-Javadoc)
     * @see CheckQueuesAction#execute(IApplicationProcessData, IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
    	String baseQueueName = (String)UIActionFunctions.getRequiredDataItem(inputData, CoreProcessingDataTypes.BASE_QUEUE_NAME_DATA);

    	List<IMessagePointerKey> queuePointerKeys = new ArrayList<IMessagePointerKey>();
    	// For base name Docs the key is queue Docs_Pending with Docs itself as the second key
    	// part, so exactly one queue is checked per run.
    	queuePointerKeys.add(new MessagePointerKey(baseQueueName + "_Pending", baseQueueName));
        // Set before delegating, because the inherited execute is given only the input and output
        // data.
        inputData.setData(CheckQueuesAction.POINTER_KEY_LIST_DATA, queuePointerKeys);

        return super.execute(inputData, outputData);
    }

    // True means nothing overdue was found or the fetch came back empty; false is returned only
    // after a message has been logged.
    protected boolean checkQueue(IMessagePointer pointer, Date expiryDate, Long expiryPeriod) throws ApplicationProcessException, UIProcessException, NoApplicationDataElementException
    {
    	IListFilter queueNameFilter = new MatchTextValueFilter("QueueName", pointer.getQueueName());
    	queueNameFilter.setComparisonOperator(ComparisonOperators.EQUALS);

    	// GREATER_THAN excludes the last acknowledged document itself: with lastAcked 100, only
    	// ids 101 and above are counted.
    	IListFilter idFilter = new MinimumLongValueFilter("Id", pointer.getLastAcked());
    	idFilter.setComparisonOperator(ComparisonOperators.GREATER_THAN);

    	/* Only check if there are any documents overdue for processing. */
    	IListFilter expiryFilter = new EndDateTimeValueFilter("EndDate", expiryDate);

    	IListCriteria criteria = new ListCriteria();
    	criteria.getFilters().add(queueNameFilter);
    	criteria.getFilters().add(idFilter);
    	criteria.getFilters().add(expiryFilter);

    	// This list name is passed only to countAll; the later listAll call takes the criteria
    	// alone.
    	String listName = "listAll";

        try
        {
        	IDocumentServer server = (IDocumentServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);
			int listSize = server.countAll(listName, criteria);

			// A count of zero or less ends the check at once, skipping the ordered fetch.
			if (listSize <= 0)
			{
				return true;
			}

			IOrderByProperty orderByExpiry = new OrderByProperty("dateReceived", SortDirection.ASCENDING);
			criteria.addOrderByProperty(orderByExpiry);
        	// Paging is added after the count so it limits only the fetch, not listSize.
        	criteria.setPageInfo(new PageInfo(0,1));

        	List<IKeyedListElement> data = server.listAll(criteria);
        	if (data.size() <= 0)
        	{
        		return true;
        	}

			String message = "Subscriber:" + pointer.getClientId() + " to queue:" + pointer.getQueueName() + " has not processed any documents since " + DateUtils.formatUTFDate(expiryDate) + ".";
			message = message + " There are currently " + listSize + " unprocessed documents in the queue.";
			// messageId is read from the first element's data map, which relies on the ascending
			// dateReceived order for it to be the oldest match.
			message = message + " Next unprocessed document has Id:" + data.get(0).getData().get("messageId");

        	logger.log(800, message);
        }
        catch (DatabaseException e)
        {
        	throw new ApplicationProcessException(e, "Exception while retrieving data");
        }
        catch (UnknownServerException e)
        {
        	// Both server lookup and database failures surface as ApplicationProcessException
        	// carrying the original exception.
        	throw new ApplicationProcessException(e, "Exception while retrieving data");
    	}

    	return false;
    }
}
