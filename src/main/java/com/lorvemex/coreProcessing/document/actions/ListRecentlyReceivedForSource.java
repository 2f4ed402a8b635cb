/*
 * Asks the document server for the latest received date of one source and lists that source's
 * documents from that date onward, in ascending dateReceived order. The date, the list of their
 * source ids and the source id of the last listed matching document go to the outputs. When the
 * server has no date for the source, only a date from DateUtils.getDayStart is output. The work
 * runs in a session and transaction that this action opens and closes itself.
 */
package com.lorvemex.coreProcessing.document.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.DateValueFilter;
import com.lorvemex.core.listFilters.IListFilter;
import com.lorvemex.core.listFilters.TextValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.document.Document;
import com.lorvemex.coreProcessing.document.IDocumentServer;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Lists the source ids of documents received since the last received date
 * for the given source, ordered by dateReceived.
 */
@Inputs({
    @Input( name="lorvemex.coreProcessing.DocumentSource",
            type=String.class)})
@Outputs({
    @Output(name="lorvemex.coreProcessing.RecentlyProcessedDocuments",
            type=List.class),
    @Output(name="lorvemex.coreProcessing.LastExtractedDate",
            type=Date.class),
    @Output(name="lorvemex.coreProcessing.SourceId",
            type=String.class)})
@Outcomes({"Success"})     
public class ListRecentlyReceivedForSource
         implements IUIAction
{
    private static final long serialVersionUID = 1L;
    
    private static Logger logger = Logger.getLogger(ListRecentlyReceivedForSource.class.getName());
    /**
     * @see com.lorvemex.coreUI.actions.IUIAction#execute(com.lorvemex.core.application.process.IApplicationProcessData, com.lorvemex.core.application.process.IApplicationProcessData)
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData)
        throws UIProcessException, ApplicationProcessException
    {
    	// The source input is mandatory; a missing or null value throws MissingData before any
    	// database work.
    	String source = "";
    	if (inputData.containsNotNullData(CoreProcessingDataTypes.DOCUMENT_SOURCE_DATA))
    	{
    		source = (String)inputData.getData(CoreProcessingDataTypes.DOCUMENT_SOURCE_DATA);
    	}
    	else
    	{
    		throw new UIProcessException("MissingData", "The Document Source Data is required as an input, variable name:'"+CoreProcessingDataTypes.DOCUMENT_SOURCE_DATA.getName()+"'");
    	}
    	
    	boolean success = true;
    	IDataAccessSession session = null;
        IDataAccessTransaction transaction = null;            
    	try
        {
            // A new session is always opened here, even if one is already open, and the finally
            // block always closes it.
            session = DataAccessContext.openSession();            
            transaction = session.beginTransaction();
                               
            IDocumentServer server = (IDocumentServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);
             
            Date lastReceivedDate = server.getLastReceivedDate(source);
            
            if (lastReceivedDate != null)
            {
            	// The criteria hold a date filter on StartDate, a text filter on Source and an
            	// ascending sort on dateReceived.
            	IListCriteria criteria = new ListCriteria();
            	// The comparison is greater-than-or-equal, so documents at the boundary date
            	// itself are listed again, not only later ones.
            	IListFilter dateFilter = new DateValueFilter("StartDate", DateUtils.removeMillis(lastReceivedDate));
            	dateFilter.setComparisonOperator(ComparisonOperators.GREATER_THAN_OR_EQUALS);
            	// The criteria filter by date and by the source, so only this source's documents are
            	// listed.
            	criteria.getFilters().add(dateFilter);
            	criteria.getFilters().add(new TextValueFilter("Source", source));
                // make sure we add the order ascending by date received
              	criteria.addOrderByProperty(new OrderByProperty("dateReceived", 
                                                              	SortDirection.ASCENDING));
            	// Each returned element's data map is read for its sourceId and source entries
            	// below.
            	List<IKeyedListElement> list = server.listAll(criteria);
            	
            	String sourceId = null;
            	// latest SourceId for latest extracted document
            	String latestSourceDocumentSourceId = null;
            	// This collects the sourceId of every listed document.
            	List<String> sourceIDs = new ArrayList<String>(list.size());
            	// Because the list is ascending by dateReceived, the last element whose source
            	// matches wins. Example: ids A, B and C in that order, all from the source, give
            	// the list [A, B, C] and SourceId C.
            	for (IKeyedListElement elem : list)
            	{
            		sourceId = (String)elem.getData().get("sourceId");
            		sourceIDs.add(sourceId);
            		// store sourceId of latest document
            		if (elem.getData().get("source").equals(source))
            		{
            		    latestSourceDocumentSourceId = sourceId;
            		}
            	}
            	// The id list is output even when empty; SourceId is set only if some element
            	// matched the source.
            	outputData.setData(CoreProcessingDataTypes.RECENTLY_PROCESSED_DOCUMENTS_DATA, sourceIDs);
            	if (latestSourceDocumentSourceId != null)
            	{
                                                outputData.setData(CoreProcessingDataTypes.SOURCE_ID_DATA, latestSourceDocumentSourceId);
            	}
            }
            else
            {
            	// With no previous date, neither the list nor SourceId is set; only this date is
            	// output.
            	lastReceivedDate = DateUtils.getDayStart(null);
            }
            
            outputData.setData(CoreProcessingDataTypes.LAST_EXTRACTED_DATE_DATA, lastReceivedDate);
            
            return CoreUIOutcomes.SUCCESS_OUTCOME;
        }
        catch (Exception e)
        {
        	success = false;
            // Any failure sets success to false so the finally block rolls back instead of
            // committing; the failure is then rethrown, wrapped.
            throw new UIProcessException(e, "ErrorRunningAction", "Failed to read from Inbound Documents.");
        }
    	finally
    	{
    		try
    		{
    			// Commit and rollback errors are only logged, so a Success already returned still
    			// stands if the commit fails.
    			if (success)
    			{
    				transaction.commit();
    			}
    			else
    			{
    				transaction.rollback();
    			}
    	    	
    		}
    		catch (Exception e)
    		{
    			logger.log(1000, "Failed to commit/rollback transaction.", e);
    		}	
	 		// Closing is attempted separately, so it runs even after a commit or rollback error; a
	 		// failure to close is also only logged.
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
