/*
 * Moves documents named in a caller-supplied batch onto a processing queue and keeps a set of
 * message ids that are in flight. Each run drops batch entries already in that set. It loads the
 * rest under an update lock until the queue's starting size plus the new items reaches the limit,
 * writes all loaded documents in one queue call, and marks their ids in flight. It then drains a
 * response queue and removes each response from the set. The batch list is changed in place and
 * the set goes to the output, so the caller passes both back on the next run.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.commonUI.CommonUIDataTypes;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.objectCache.CachedSet;
import com.lorvemex.core.queues.IPollingQueueReader;
import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.IQueueWriter;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.document.Document;
import com.lorvemex.coreProcessing.document.IDocument;
import com.lorvemex.coreProcessing.document.IDocumentKey;
import com.lorvemex.coreProcessing.document.IDocumentServer;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIDataTypes;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;
import com.lorvemex.objectCache.CacheMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Transient action to dispatch a batch of Documents to be processed into the
 * input queue for the relevant processing server.
 * The Documents are taken from the input List of IKeyedListElement, which
 * have keys of type IDocumentKey to identify the Documents to be processed.
 */
@Inputs({
	@Input( name="lorvemex.coreUI.MaxQueueEntries",
	        type=Integer.class,
	        required=false),
    @Input( name="lorvemex.coreProcessing.DocumentBatch",        
            type=List.class),
    @Input( name="lorvemex.commonUI.Set",
            type=Set.class),
    @Input( name="lorvemex.coreUI.TimeoutMS",
            type=Integer.class,
            required=false),
	@Input( name="lorvemex.coreUI.QueueWriter",
	          type=IQueueWriter.class),    
	@Input( name="lorvemex.coreUI.QueueReader",
	        type=IQueueReader.class)})
@Outputs({        
    @Output(name="lorvemex.commonUI.Set",
            type=Set.class)})
@Outcomes({"Success", "NoSuchRecord",
    "RecordLocked", 
    DispatchBatchToProcessorQueueAction.QUEUE_ENTRIES_LIMIT_EXCEEDED_OUTCOME_NAME,
    DispatchBatchToProcessorQueueAction.NO_NEW_ITEMS_DISPATCHED_OUTCOME_NAME})
public class DispatchBatchToProcessorQueueAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	
	private static final int DEFAULT_TIMEOUT_MS = 300000; // 5 minutes
	// Used when no MaxQueueEntries input is given; compared against the queue size at the start of
	// a run plus the items loaded in that run.
	private static final int DEFAULT_MAX_QUEUE_ENTRIES = 20;

    // Raised when at least one document was dispatched but the limit stopped the loop before the
    // batch was used up.
    public static final String QUEUE_ENTRIES_LIMIT_EXCEEDED_OUTCOME_NAME = "QueueEntriesLimitExceeded";
	public static final IApplicationProcessOutcome QUEUE_ENTRIES_LIMIT_EXCEEDED_OUTCOME = 
                                       new ApplicationProcessOutcome(QUEUE_ENTRIES_LIMIT_EXCEEDED_OUTCOME_NAME);
	
	public static final String NO_NEW_ITEMS_DISPATCHED_OUTCOME_NAME = "NoNewItemsDispatched";
	// Raised when nothing was loaded in the run: every entry was in flight, every load failed, or
	// the limit was already reached before the first item.
	public static final IApplicationProcessOutcome NO_NEW_ITEMS_DISPATCHED_OUTCOME = 
	                                   new ApplicationProcessOutcome(NO_NEW_ITEMS_DISPATCHED_OUTCOME_NAME);
    
	private static Logger logger = Logger.getLogger(DispatchBatchToProcessorQueueAction.class.getName());
	
    /**
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
	@SuppressWarnings({ "unchecked", "rawtypes" })
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
		throws UIProcessException, ApplicationProcessException
	{
		// Optional inputs fall back to defaults; the batch and working set may stay null here, and
		// a null batch is later handled like an empty one.
		int maxQueueEntries = DEFAULT_MAX_QUEUE_ENTRIES;
		if (inputData.containsNotNullData(CoreUIDataTypes.MAX_QUEUE_ENTRIES))
    	{
    		maxQueueEntries = (Integer)inputData.getData(CoreUIDataTypes.MAX_QUEUE_ENTRIES);
    	}
    	
        List<IKeyedListElement<IDocumentKey>> batch = null;
    	if (inputData.containsNotNullData(CoreProcessingDataTypes.DOCUMENT_BATCH_DATA))
    	{
    	    batch = (List<IKeyedListElement<IDocumentKey>>)inputData.getData(CoreProcessingDataTypes.DOCUMENT_BATCH_DATA); 
    	}
    	
    	Set<Object> workingSet = null;
    	if (inputData.containsNotNullData(CommonUIDataTypes.SET_DATA))
    	{
    		workingSet = (Set<Object>)inputData.getData(CommonUIDataTypes.SET_DATA);
    	}
    	// The timeout is only used when a new working set has to be created below.
    	int timeout = DEFAULT_TIMEOUT_MS;
    	if (inputData.containsNotNullData(CoreUIDataTypes.TIMEOUT_MS))
    	{
    		timeout = (Integer)inputData.getData(CoreUIDataTypes.TIMEOUT_MS);
    	}
    	
    	if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_WRITER_DATA))
    	{
    		IQueueWriter<IDocument> queueWriter = (IQueueWriter<IDocument>)inputData.getData(CoreUIDataTypes.QUEUE_WRITER_DATA);
            
    		if (inputData.containsNotNullData(CoreUIDataTypes.QUEUE_READER_DATA))
        	{
            	IQueueReader<Object> queueReader = (IQueueReader<Object>)inputData.getData(CoreUIDataTypes.QUEUE_READER_DATA);
        	
        		// A new CachedSet is made only when no set was passed in, and the timeout goes to
        		// its constructor.
        		if (workingSet == null)
            	{    			    
        			logger.log(300, "DispatchBatchToProcessorQueue.Making Cached Set");
            		workingSet = new CachedSet<Object>(timeout, CacheMode.UNSAFE, true, false);    				    				
            	}
        		// The set goes to the output before any dispatch, so the caller gets the same
        		// instance back whatever the outcome and can hand it in next time to keep the
        		// in-flight ids.
        		outputData.setData(CommonUIDataTypes.SET_DATA, workingSet);
        		        		        		
            	// A null or empty batch skips dispatch; responses are still drained and
            	// NoSuchRecord is returned.
            	if (batch != null && batch.size() !=0)
                {
            	    int startingQueueSize = 0;
            	    try
                    {
                        // Read once, before the loop; the limit check below uses this fixed value,
                        // so items taken off the queue during the loop are not counted back.
                        startingQueueSize = queueWriter.getNumberQueuedItems();
                    }
                    catch (QueueException e)
                    {
                        throw new UIProcessException(e, "ErrorRunningAction", "Failed to access queue.");
                    }
                    
                	// newSession records whether this run opened the session itself, so the
                	// finally block closes only a session it owns.
                	boolean newSession = false;
                	IDataAccessSession session = null;
                	IDocumentServer server = null;
                	int itemsDispatched = 0;
                	boolean limitExceeded = false;
                	// written is set only after the queue write returns; on any other exit the
                	// finally block undoes the in-flight marks.
                	boolean written = false;
                	// Holds the batch entries whose documents were loaded, so they can be put back
                	// into the batch if the write never happens.
                	ArrayList<IKeyedListElement<IDocumentKey>> loadedItems = new ArrayList<IKeyedListElement<IDocumentKey>>();
                	
                	ArrayList<IDocument> toSend = new ArrayList<IDocument>();                	
                	try
                    {
                		for (Iterator<IKeyedListElement<IDocumentKey>> iter = batch.iterator(); iter.hasNext();)
                		{                 		    
                		    IKeyedListElement<IDocumentKey> item = iter.next();
                 		    // The message id is the identity kept in the working set; entries
                 		    // already present are removed from the batch without loading.
                 		    if (workingSet.contains((item.getKey()).getMessageId()))
                            {
                                // Currently being processed
                		        iter.remove();
                            }
                		    else
                		    {
                		        // Example: limit 20 with 18 items already queued. The first two
                		        // new items pass (18+0 and 18+1 are below 20). On the third, 18+2
                		        // reaches 20, limitExceeded is set and the loop stops, leaving the
                		        // rest of the batch for a later run.
                		        if (itemsDispatched + startingQueueSize >= maxQueueEntries)
                		        {                		                                        
                		            limitExceeded = true;
                		            break;
                		        }
                		        
                		        // The session and server are obtained lazily, on the first item
                		        // that needs loading, so a batch of only in-flight entries opens
                		        // no session.
                		        if (session == null)
                        		{
                		            if (DataAccessContext.isSessionOpen())
                		            {
                		                session =  DataAccessContext.getCurrentSession();
                		            }
                		            else
                		            {
                		                session = DataAccessContext.openSession();
                        			    newSession = true;
                		            }	
                                    server = (IDocumentServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);
                        		}
                		        
                        	    
                		        try
                		        {
                    		        // Each document is loaded with an update lock; a lock conflict
                    		        // leaves the loop as a DatabaseLockException and ends in the
                    		        // RecordLocked outcome.
                    		        IDocument document = server.load(item.getKey(),                                                                         
                    		                                                    LockType.UPDATE_LOCK);
                    		        itemsDispatched++;
                    		        // The id is marked in flight as soon as the document loads,
                    		        // before the write; the finally block removes it again if the
                    		        // write is not reached.
                    		        workingSet.add(item.getKey().getMessageId());
                    		        loadedItems.add(item);
                    		        
                    		        toSend.add(document);                    		                                		          
                		        }
                		        catch (DatabaseLockException lockException)
                		        {
                		            // Caught ahead of the DatabaseException handler, so a lock
                		            // failure is not logged and skipped like other read errors.
                		            throw lockException;
                		        }
                		        catch (DatabaseException e1)
                		        {
                		            // Any other read failure is logged and the loop carries on;
                		            // the item is still removed from the batch below, and it is
                		            // neither counted nor marked in flight.
                		            logger.log(1000, 
                		                       "Failed to read document "+item.getKey().getMessageId(), e1);
                                }		        
                		      
                		        // Both loaded and failed items leave the batch here; only
                		        // loadedItems can be restored to it by the finally block.
                		        iter.remove();
                		    }
                		}
                		
                		// All loaded documents go to the queue in one write call, and written is
                		// set only if that call returns.
                		if (toSend.size() > 0)
                		{
                		    // Dispatch documents
                		    queueWriter.write(toSend.toArray(new IDocument[toSend.size()]));
                		    written = true;
                		}
                		
    	            	// This second getNumberQueuedItems call can also throw QueueException,
    	            	// which is then reported as a queue write failure.
    	            	logger.log(300, "DispatchBatchToProcessorQueue.Dispatched " + itemsDispatched +
                                   " items. Thread:" + Thread.currentThread().getName() +
                                   " Starting queue size:" + startingQueueSize + " Current queue size:" + 
                    	           queueWriter.getNumberQueuedItems());		        
                     	
    	            	// Now we process responses from the server, assume these have arrived by
                        // now and remove from working list
                        updateWorkingList(workingSet, (IPollingQueueReader<Object>)queueReader);
                        
            			// With a limit of 20, 18 queued and 2 dispatched, the result is
            			// QueueEntriesLimitExceeded. With 2 dispatched and no limit hit, it is
            			// Success. With 0 dispatched, it is NoNewItemsDispatched whether or not
            			// the limit was reached.
            			if (itemsDispatched > 0)
            			{
            				if (limitExceeded)
            				{
            				    logger.log(300, "DispatchBatchToProcessorQueue.Queue Limit exceeded. Documents dispatched plus starting queue entries is:"+(itemsDispatched + startingQueueSize)+" Limit is:"+maxQueueEntries);
            					return QUEUE_ENTRIES_LIMIT_EXCEEDED_OUTCOME;
            				}
            				else
            				{
            					return CoreUIOutcomes.SUCCESS_OUTCOME;
            				}
            			}
            		
		        		return NO_NEW_ITEMS_DISPATCHED_OUTCOME;
                    }
                    catch (QueueException e)
                    {
                        throw new UIProcessException(e, "ErrorRunningAction", "Failed to write to queue.");
                    }
                	catch (DatabaseLockException e)
                    {
                        // A locked document ends the run with RecordLocked; the finally block then
                        // returns any documents loaded earlier in the run to the front of the
                        // batch.
                        logger.log(1000, "Inbound documents database is locked.", e);
                        return CoreUIOutcomes.RECORD_LOCKED_OUTCOME;
                    }                	
                    catch (Exception e)
                    {
                		// Every other failure in the try block, including a UIProcessException
                		// from updateWorkingList, is wrapped again with this message.
                		throw new UIProcessException(e, "ErrorRunningAction", "Failed to read from documents in.");
                    }
                	finally
                	{
                		// Documents loaded but not written are returned to the batch and are no
                		// longer marked in flight, so a later run dispatches them.
                		if (!written)
                		{
                		    for (IKeyedListElement<IDocumentKey> loaded : loadedItems)
                		    {
                		        workingSet.remove(loaded.getKey().getMessageId());
                		    }
                		    // Inserting at index 0 puts the loaded entries back in their iteration
                		    // order, ahead of the entries the loop never reached.
                		    batch.addAll(0, loadedItems);
                		}
                		// Only a session opened by this run is closed; a close failure is logged
                		// so it does not replace the outcome or exception already in progress.
                		if (newSession && session != null)
        		        {
        		        	try
        					{
        				 		session.close();
        					}
        					catch (Exception e)
        					{
        						logger.log(1000, "Failed to close session.", e);
        					}				        		
        		        }
                	}
                }
                else
                {
                    // See if queue is clear and return no entries to process
                    updateWorkingList(workingSet, (IPollingQueueReader<Object>)queueReader);
                    return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
                }      		    
        	}
    		else 
	    	{
	    		throw new UIProcessException("MissingData", "The Queue Reader to read processed document ids is required as an input, variable name:'"+CoreUIDataTypes.QUEUE_READER_DATA.getName()+"'");
	    	}
    	}
    	else 
    	{
    		throw new UIProcessException("MissingData", "The Queue Writer to dispatch documents to is required as an input, variable name:'"+CoreUIDataTypes.QUEUE_WRITER_DATA.getName()+"'");
    	}    	   
	}
	
	/**
	 * Updates working list by reading responses
	 * @param workingList
	 * @param queueReader
	 * @throws UIProcessException
	 */
	private void updateWorkingList(Set<Object> workingList, IPollingQueueReader<Object> queueReader)
        throws UIProcessException 
    {   
		// Drains the response queue and removes each object read from the set by equality, so a
		// response clears an entry only if it equals a message id added in execute.
		logger.log(300, "DispatchBatchToProcessorQueue.Update Working List. Current size:" + workingList.size());
		      
        try
        {
            Object response;
            // Reading stops at the first null, so only responses the reader returns now are
            // handled; later ones are picked up on a later run.
            while ((response = queueReader.read()) != null)
            {
                workingList.remove(response);
            }
        }
        catch (QueueException e)
        {
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to read from response queue.");
        }
    }
}
