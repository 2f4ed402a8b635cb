/*
 * Looks up the current job status of one broadcast and publishes it as output. execute reads the
 * required key, delegates to getBroadcastStatus, and maps a null status to NotFound. Server and
 * database errors are thrown as UIProcessException instead of becoming an outcome. The class runs
 * under the MAKE_SESSION_IF_NO_CURRENT session management setting.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.broadcast.Broadcast;
import com.lorvemex.coreProcessing.broadcast.BroadcastJobStatus;
import com.lorvemex.coreProcessing.broadcast.IBroadcastKey;
import com.lorvemex.coreProcessing.broadcast.IBroadcastServer;
import com.lorvemex.coreUI.actions.DataSessionManagementType;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.annotations.SessionManagement;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs({
	@Input(name = "lorvemex.coreProcessing.BroadcastKey", type = IBroadcastKey.class, required = true)
})
@Outputs({
	@Output(name = "lorvemex.coreProcessing.BroadcastJobStatus", type = BroadcastJobStatus.class)
})
@Outcomes({
	"Success",
	"NotFound"
})
@SessionManagement(value = DataSessionManagementType.MAKE_SESSION_IF_NO_CURRENT)
public class LoadBroadcastStatusAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(LoadBroadcastStatusAction.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		IBroadcastKey broadcastKey = (IBroadcastKey)UIActionFunctions.getRequiredDataItem(inputData, CoreProcessingDataTypes.BROADCAST_KEY_DATA);
		BroadcastJobStatus status = getBroadcastStatus(broadcastKey);

		// Only a null status from the server leads to NotFound. The log message shows the key
		// through its own string form, not its broadcast id.
		if (status == null)
		{
			logger.log(1000, "Could not determine status for broadcast '" + broadcastKey + "'");
			return CoreUIOutcomes.NOT_FOUND_OUTCOME;
		}
		else
		{
			// Output is set only when a status was found; on NotFound the output data is left
			// untouched.
			outputData.setData(CoreProcessingDataTypes.BROADCAST_JOB_STATUS_DATA, status);
		}

		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}

	// Callable on its own as well as from execute. Only the key's broadcast id is passed to the
	// server. UnknownServerException and DatabaseException are both wrapped in UIProcessException,
	// so callers see one checked exception type.
	public BroadcastJobStatus getBroadcastStatus(IBroadcastKey broadcastKey) throws UIProcessException
	{
		try
		{
			IBroadcastServer server = (IBroadcastServer)EntityServerProxy.getServer(Broadcast.ENTITY_QNAME);
			return server.getBroadcastStatus(broadcastKey.getBroadcastId());
		}
		catch (UnknownServerException use)
		{
			throw new UIProcessException(use);
		}
		catch (DatabaseException de)
		{
			throw new UIProcessException(de);
		}
	}

}
