/*
 * Builds one status update message that reports recipient sequence number statuses and the state
 * of every listed sequence number, and puts it in the output data. It reads no input, fetches the
 * two servers through EntityServerProxy by QName, lists keys from each, then loads each record
 * without a lock and adds it, or a status derived from it, to the message's updates list. Any
 * factory, server, database or validation error aborts the whole build and is rethrown as a
 * UIProcessException, so no partial message is output.
 */
package com.lorvemex.coreProcessing.sequenceNumbers;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.sequenceNumber.ISequenceNumber;
import com.lorvemex.core.sequenceNumber.ISequenceNumberKey;
import com.lorvemex.core.sequenceNumber.ISequenceNumberServer;
import com.lorvemex.core.sequenceNumber.SequenceNumber;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.ISequenceNumberStatusUpdateMessage;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.SequenceNumberStatusUpdateMessage;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.List;

@Inputs({})
@Outputs(
    @Output(name = "lorvemex.core.sequenceNumber.SequenceNumberStatusUpdateMessage", 
            type = ISequenceNumberStatusUpdateMessage.class)
)
@Outcomes ({"Success"})
public class PrepareSequenceNumberStatusesUpdateMessageAction implements IUIAction
{

    private static final long serialVersionUID = 1L;

    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) 
        throws UIProcessException, ApplicationProcessException
    {
        try
        {
            // The message is created through the entity factory by QName and cast to its
            // interface; its updates list is filled in place below.
            ISequenceNumberStatusUpdateMessage message = 
                (ISequenceNumberStatusUpdateMessage) 
                EntityFactory.getInstance().getEntityByName(SequenceNumberStatusUpdateMessage.ENTITY_QNAME);
            // Stamped once before any data is read, so the time marks the start of the build.
            message.setUpdateDateTime(DateUtils.getNow());
            
            IRecipientSequenceNumberStatusServer recipientServer = 
                (IRecipientSequenceNumberStatusServer) EntityServerProxy.getServer(RecipientSequenceNumberStatus.ENTITY_QNAME);
            
            ISequenceNumberServer sequenceNumberServer = 
                (ISequenceNumberServer) EntityServerProxy.getServer(SequenceNumber.ENTITY_QNAME);
            
            ListCriteria listCriteria = new ListCriteria();
            // Recipient statuses are sorted by lastUpdated, newest first, and limited by
            // PageInfo(0, 1000), so only that page of the most recently updated entries is
            // reported.
            listCriteria.addOrderByProperty(new OrderByProperty("lastUpdated", SortDirection.DESCENDING));
            listCriteria.setPageInfo(new PageInfo(0,1000));
            List<IKeyedListElement> recipientStatuses = recipientServer.listAll(listCriteria);
            for (IKeyedListElement listElement: recipientStatuses)
            {
                // Listing returns only keys, so each entry is loaded in full with NO_LOCK, one
                // extra load per listed status.
                IRecipientSequenceNumberStatus recipientSequenceNumberStatus = 
                    (IRecipientSequenceNumberStatus) recipientServer.load((IRecipientSequenceNumberStatusKey)listElement.getKey(), LockType.NO_LOCK);
                message.getUpdates().add(recipientSequenceNumberStatus);
                
            }
            
            // Sequence numbers use default criteria with no ordering or page set.
            List<IKeyedListElement> sequenceNumbers = sequenceNumberServer.listAll(new ListCriteria());
            for (IKeyedListElement listElement: sequenceNumbers)
            {
                ISequenceNumber sequenceNumber = 
                    (ISequenceNumber) sequenceNumberServer.load((ISequenceNumberKey)listElement.getKey(), LockType.NO_LOCK);
                SequenceNumberStatus sequenceNumberStatus = 
                    (SequenceNumberStatus) EntityFactory.getInstance().getEntityByName(SequenceNumberStatus.ENTITY_QNAME);
                // Copies the identifying fields of the sequence number onto a fresh status entity.
                sequenceNumberStatus.setSource(sequenceNumber.getSource());
                sequenceNumberStatus.setSourceApplication(sequenceNumber.getSourceApplication());
                sequenceNumberStatus.setTopic(sequenceNumber.getTopic());
                // The latest issued number is one below the next to be issued, e.g. next 101 gives
                // latest 100, and next 1 gives 0.
                sequenceNumberStatus.setLatestIssued(sequenceNumber.getNextSequenceNumber() - 1);
                message.getUpdates().add(sequenceNumberStatus);
            }
            
            // Stored under the message entity's data type, matching the declared output.
            outputData.setData(SequenceNumberStatusUpdateMessage.ENTITY_DATA_TYPE, message);
        }
        catch (UnknownEntityException | UnknownServerException | DatabaseException | PropertyValidationException e)        {
            // All four checked failure types map to the same ErrorRunningAction key, so the
            // specific cause is only in the wrapped exception.
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to prepare sequence number statuses.");
        }

        // Only reached when the message was built and stored.
        return CoreUIOutcomes.SUCCESS_OUTCOME;        
    }
    
}
