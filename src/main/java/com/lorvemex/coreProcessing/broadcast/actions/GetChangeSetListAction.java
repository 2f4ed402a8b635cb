/*
 * Lists the closed change sets that a data broadcast should pick up. It builds list criteria from
 * the broadcast details: a change set id prefix, a date window on start or end time, and the
 * CLOSED status. When a previous broadcast is given, it adds a limit based on that broadcast's
 * time. The change set server runs the query sorted by end time. The result is published twice,
 * once as the full element list and once as a parallel list of just their keys.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.listFilters.CompoundListFilter;
import com.lorvemex.core.listFilters.MatchTextValueFilter;
import com.lorvemex.core.listFilters.StartDateTimeValueFilter;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.OrderByProperty;
import com.lorvemex.core.servers.SortDirection;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.broadcast.IBroadcast;
import com.lorvemex.coreProcessing.broadcast.IDataBroadcastDetails;
import com.lorvemex.coreProcessing.changeSet.ChangeSet;
import com.lorvemex.coreProcessing.changeSet.ChangeSetStatus;
import com.lorvemex.coreProcessing.changeSet.IChangeSetServer;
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

import java.util.ArrayList;
import java.util.List;

@Inputs({
	@Input(name = "lorvemex.coreProcessing.BroadcastDetails", type = IDataBroadcastDetails.class, required = true),
	@Input(name = "lorvemex.coreProcessing.LastBroadcast", type = IBroadcast.class)
})
@Outputs({
	@Output(name = "lorvemex.coreUI.List", type = List.class),
	@Output(name = GetChangeSetListAction.KEY_LIST_DATA_NAME, type = List.class)
})
@Outcomes({
	"Success",
	"Fail"
})
public class GetChangeSetListAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	public static final String KEY_LIST_DATA_NAME = "lorvemex.coreProcessing.KeyList";

	// Data type for the key list output. Its name, KEY_LIST_DATA_NAME, is also the name declared
	// by the second @Output.
	public static final IApplicationProcessDataType KEY_LIST_DATA = new ApplicationProcessDataType(KEY_LIST_DATA_NAME, (List.class).getName());

	private static Logger logger = Logger.getLogger(GetChangeSetListAction.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException,	ApplicationProcessException 
	{
		IDataBroadcastDetails broadcastDetails = (IDataBroadcastDetails)UIActionFunctions.getRequiredDataItem(inputData, "lorvemex.coreProcessing.BroadcastDetails");
		IBroadcast lastBroadcast = (IBroadcast)UIActionFunctions.getOptionalDataItem(inputData, "lorvemex.coreProcessing.LastBroadcast");

		IListCriteria listCriteria = new ListCriteria();

		// With STARTS_WITH the pattern acts as a prefix: a pattern "CS-" matches the id "CS-001"
		// but not "XCS-001".
		MatchTextValueFilter changeIdFilter = new MatchTextValueFilter("ChangeSetId", broadcastDetails.getChangeSetIdPattern());
		changeIdFilter.setComparisonOperator(ComparisonOperators.STARTS_WITH);

		// Both date filters take the same changes-since value, one on StartDateTime and one on
		// EndDateTime. With or-filters set, a change set passes this group when either date filter
		// passes.
		CompoundListFilter compoundFilter = new CompoundListFilter("CompoundDateTime");
		compoundFilter.getFilters().add(new StartDateTimeValueFilter("StartDateTime", broadcastDetails.getChangesSinceDateTime()));
		compoundFilter.getFilters().add(new StartDateTimeValueFilter("EndDateTime", broadcastDetails.getChangesSinceDateTime()));
		compoundFilter.setOrFilters(true);

		MatchTextValueFilter statusFilter = new MatchTextValueFilter("Status", ChangeSetStatus.CLOSED.name());

		listCriteria.getFilters().add(changeIdFilter);
		listCriteria.getFilters().add(compoundFilter);
		listCriteria.getFilters().add(statusFilter);

		// Without a last broadcast no limit by previous broadcast time is added, so only the id,
		// date and status filters apply.
		if (lastBroadcast != null)
		{
			StartDateTimeValueFilter lastBroadcastFilter = new StartDateTimeValueFilter("LastBroadcastDateTime", lastBroadcast.getDateTimeBroadcast());
			lastBroadcastFilter.setComparisonOperator(ComparisonOperators.GREATER_THAN);
			// GREATER_THAN together with or-null keeps change sets whose LastBroadcastDateTime is
			// later than the previous broadcast's time, or is not set at all.
			lastBroadcastFilter.setOrNull(true);
			listCriteria.getFilters().add(lastBroadcastFilter);
		}

		listCriteria.addOrderByProperty(new OrderByProperty("endDateTime", SortDirection.ASCENDING));

		try
		{
			IChangeSetServer server = (IChangeSetServer)EntityServerProxy.getServer(ChangeSet.ENTITY_QNAME);
			List<IKeyedListElement> list = server.listAll(listCriteria);
			List<IEntityKey> keyList = new ArrayList<IEntityKey>();
			// Keys are copied in list order, so index i of the key list belongs to element i of
			// the full list.
			for (IKeyedListElement element : list)
			{
				keyList.add((IEntityKey)element.getKey());
			}
			outputData.setData(CoreUIDataTypes.LIST_DATA, list);
			outputData.setData(KEY_LIST_DATA, keyList);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		}
		catch (UnknownServerException e)
		{
			// Server lookup and database errors are only printed. Neither output is set, and
			// control falls through to the Fail outcome.
			e.printStackTrace();
		}
		catch (DatabaseException e)
		{
			e.printStackTrace();
		}

		return CoreUIOutcomes.FAIL_OUTCOME;
	}

}
