package com.lorvemex.coreProcessing.sequenceNumbers;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.EntityFactory;
import com.lorvemex.core.factories.UnknownEntityException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;
import com.lorvemex.core.sequenceNumber.SequenceNumberRange;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRangeKey;
import com.lorvemex.core.sequenceNumber.missing.IMissingSequenceNumberRangeServer;
import com.lorvemex.core.sequenceNumber.missing.MissingSequenceNumberRange;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumber;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberKey;
import com.lorvemex.core.sequenceNumber.received.IReceivedSequenceNumberServer;
import com.lorvemex.core.sequenceNumber.received.ReceivedSequenceNumber;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatus;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusKey;
import com.lorvemex.core.sequenceNumber.status.IRecipientSequenceNumberStatusServer;
import com.lorvemex.core.sequenceNumber.status.RecipientSequenceNumberStatus;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.PageInfo;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.coreUI.sequenceNumber.status.UpdateMissingSequenceNumbersAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Reads and processes received sequence numbers in a single batch
 */
@Inputs({
	// Batch size is optional and defaults to 1000 in execute; the recipient is required.
	@Input(name = ProcessReceivedSequenceNumbersAction.BATCH_SIZE_DATA_NAME, type = Integer.class),
	@Input(name = "lorvemex.coreUI.SequenceNumberRecipient", type = String.class)
})
@Outputs({
})
@Outcomes({
	"Success",
	ProcessReceivedSequenceNumbersAction.IDLE_OUTCOME_NAME
})
public class ProcessReceivedSequenceNumbersAction
	extends UpdateMissingSequenceNumbersAction {
	
	private static final long serialVersionUID = 1L;
	
	public static final String BATCH_SIZE_DATA_NAME = "lorvemex.processing.BatchSize";
	public static final IApplicationProcessDataType BATCH_SIZE_DATA =
		new ApplicationProcessDataType(BATCH_SIZE_DATA_NAME, Integer.class.getName());
	
	public static final String IDLE_OUTCOME_NAME = "Idle";
	public static final IApplicationProcessOutcome IDLE_OUTCOME =
		new ApplicationProcessOutcome(IDLE_OUTCOME_NAME);

	/**
	 * Processes a batch of received sequence numbers
	 * 
	 * @param inputData
	 * 		data to be used as input for this process
	 * 
	 * @param outputData
	 * 		data from this process that has been returned as output
	 * 
	 * @throws UIProcessException
	 * 		exception while executing this process
	 * 
	 * @throws ApplicationProcessException
	 * 		exception while executing this process
	 * 
	 * @return 
	 * 		outcome after the execution of this process
	 */
	@Override
	public IApplicationProcessOutcome execute(
		IApplicationProcessData inputData,
		IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException {
		// Defaults to 1000. The batch size also decides the outcome: a full batch returns Success
		// and a shorter one returns Idle.
		int batchSize = (Integer)
			UIActionFunctions.getOptionalDataItem(inputData, BATCH_SIZE_DATA, 1000);
		String recipient = (String) UIActionFunctions.getRequiredDataItem(inputData, CoreUIDataTypes.SEQUENCE_NUMBER_RECIPIENT_DATA);
		
		IListCriteria criteria = new ListCriteria();
		TextValueFilter statusFilter = new TextValueFilter(
			"Status", IReceivedSequenceNumber.Status.NEW.toString());
		// Only NEW records are read. Each one is set to PROCESSED below, so on the next run the
		// page starting at 0 holds the following batch.
		criteria.getFilters().add(statusFilter);
		
		// Query the first batchSize records marked as new
		PageInfo pageInfo = new PageInfo(0, batchSize);
		pageInfo.setSkipCount(true);
		criteria.setPageInfo(pageInfo);
		// Ordering by id takes the oldest NEW records into the batch. The batch is then re-sorted
		// by source below.
		criteria.addOrderByProperty(new OrderByProperty(
				"id", SortDirection.ASCENDING));
		
		try {
			IReceivedSequenceNumberServer receivedServer = (IReceivedSequenceNumberServer)
				EntityServerProxy.getServer(ReceivedSequenceNumber.ENTITY_QNAME);
			
			IRecipientSequenceNumberStatusServer recipientServer = (IRecipientSequenceNumberStatusServer)
				EntityServerProxy.getServer(RecipientSequenceNumberStatus.ENTITY_QNAME);
			
			IMissingSequenceNumberRangeServer missingServer = (IMissingSequenceNumberRangeServer)
				EntityServerProxy.getServer(MissingSequenceNumberRange.ENTITY_QNAME);
			
			List<IKeyedListElement> list = receivedServer.listAll(criteria);
			
			// Sort received records in source order
			Collections.sort(list, new SequenceNumberSourceComparator());
			
			// Process the received records
			IRecipientSequenceNumberStatus currentRecipient = null;
			// One key object is reused for every record. Only the recipient stays fixed; source,
			// application and topic are overwritten for each record.
			IRecipientSequenceNumberStatusKey currentRecipientKey = (IRecipientSequenceNumberStatusKey)
				EntityFactory.getInstance().getEntityKeyByName(RecipientSequenceNumberStatus.ENTITY_QNAME);
			
			currentRecipientKey.setRecipient(recipient);
			
			for (IKeyedListElement element : list) {
				// Check if the record is for the current recipient status or a new one
				IReceivedSequenceNumberKey receivedKey =
					(IReceivedSequenceNumberKey) element.getKey();
				
				currentRecipientKey.setSource(receivedKey.getSource());
				currentRecipientKey.setSourceApplication(receivedKey.getSourceApplication());
				currentRecipientKey.setTopic(receivedKey.getTopic());
				
				// A status is loaded only when the key changes. When the list is grouped by
				// source, each status is loaded and saved once per batch. Otherwise it is saved
				// and reloaded at every switch.
				if ((currentRecipient == null) || 
					(!((IRecipientSequenceNumberStatusKey) currentRecipient.getKey()).equals(currentRecipientKey))) {
					
					// The received record is for a different source from the current recipient status
					//
					// Update the summary status and save the current recipient
					
					if (currentRecipient != null) {
						// The summary is refreshed before saving, so the stored missing list
						// includes gaps that processMissing recorded for this group.
						updateSummary(currentRecipient, missingServer);
						recipientServer.save((IKeyedEntity) currentRecipient);
					}
					
					// Loaded with an update lock because the status is changed and saved later in
					// this run.
					try {
						// Load the recipient status for the received record
						currentRecipient = (IRecipientSequenceNumberStatus)
							recipientServer.load(currentRecipientKey, LockType.UPDATE_LOCK);
					} catch (NoSuchRecordException nsre) {
						// The recipient status does not yet exist
						currentRecipient = (IRecipientSequenceNumberStatus)
							EntityFactory.getInstance().getEntityByName(RecipientSequenceNumberStatus.ENTITY_QNAME);
						currentRecipient.setKeyProperties(currentRecipientKey);
					}
				}
				
				long sequenceNumber = receivedKey.getSequenceNumber();
				
				// Any number other than latest + 1 goes to processMissing, including repeats and
				// numbers below latest. For example, with latest 10, receiving 13 passes first, 10
				// and 13, and receiving 7 passes first, 10 and 7.
				if (sequenceNumber != (currentRecipient.getLatestReceived() + 1)) {
					// The received record is not contiguous with the latest received on the current recipient
					processMissing(currentRecipient.getSource(), currentRecipient.getSourceApplication(),
						currentRecipient.getTopic(),
						currentRecipient.getFirstReceived(), currentRecipient.getLatestReceived(),
						sequenceNumber);
				}
				
				// Latest only moves forward, so an earlier number that arrives late leaves it
				// unchanged.
				if (sequenceNumber > currentRecipient.getLatestReceived()) {
					currentRecipient.setLatestReceived(sequenceNumber);
				}
				
				Date dateReceived = (Date) element.getData().get("dateReceived");
				// Last communication keeps the newest received date. Older dates from out-of-order
				// records do not move it back.
				if ((currentRecipient.getLastCommunication() == null) ||
					dateReceived.after(currentRecipient.getLastCommunication())) {
					currentRecipient.setLastCommunication(dateReceived);
				}
				
				// Set the received record as processed
				receivedServer.setStatus(receivedKey, IReceivedSequenceNumber.Status.PROCESSED);
				// First received is lowered only after processMissing has used the previous value.
				if (currentRecipient.getFirstReceived() > sequenceNumber) {
					currentRecipient.setFirstReceived(sequenceNumber);
				}
			}
			
			// If there are any processed records then the latest should be saved
			if (currentRecipient != null) {
				updateSummary(currentRecipient, missingServer);
				recipientServer.save((IKeyedEntity) currentRecipient);
			}
			
			// A full page means more NEW records may remain, so Success lets the caller run again.
			// An empty or partial page returns Idle.
			if (list.size() < batchSize) {
				// Successfully processed some records but all have now been processed
				// so sleep for a while
				return IDLE_OUTCOME;
			} else {			
				// Successfully processed some records
				return CoreUIOutcomes.SUCCESS_OUTCOME;
			}
			
		} catch(UnknownServerException | DatabaseException
			| UnknownEntityException | PropertyValidationException e) {
			throw new UIProcessException(e, "ErrorRunningAction",
				"Unexpected error while processing received sequence numbers");
		}
	}
	
	private void updateSummary(IRecipientSequenceNumberStatus currentRecipient,
		IMissingSequenceNumberRangeServer missingServer) throws DatabaseException, PropertyValidationException {
		// Populate the missing sequence numbers list to display sequence number gaps
		// Search for at most 100 of the latest missing ranges
		IListCriteria criteria = new ListCriteria();
		criteria.getFilters().add(new TextValueFilter("Source", currentRecipient.getSource()));
		criteria.getFilters().add(new TextValueFilter("SourceApplication", currentRecipient.getSourceApplication()));
		criteria.getFilters().add(new TextValueFilter("Topic", currentRecipient.getTopic()));
		criteria.addOrderByProperty(new OrderByProperty(
			"start", SortDirection.DESCENDING));
		// Only the 100 ranges with the highest start are read, so older gaps are left out of the
		// summary.
		criteria.setPageInfo(new PageInfo(0, 100));
		
		List<IKeyedListElement> missingsList = missingServer.listAll(criteria);
		List<ISequenceNumberRange> missings = new ArrayList<>(missingsList.size());
		
		for (IKeyedListElement elem : missingsList) {
			long rangeEnd = ((Long)elem.getData().get("end")).longValue();
			IMissingSequenceNumberRangeKey rangeKey = (IMissingSequenceNumberRangeKey) elem.getKey();
			// Inserting at index 0 reverses the descending query order, so the list ends up
			// ascending by start. For example, starts 50, 30, 10 are stored as 10, 30, 50.
			missings.add(0, new SequenceNumberRange(rangeKey.getSource(),
				rangeKey.getSourceApplication(), rangeKey.getTopic(),
				rangeKey.getStart(), rangeEnd));
		}
		
		currentRecipient.setMissingList(missings);
	}
}
