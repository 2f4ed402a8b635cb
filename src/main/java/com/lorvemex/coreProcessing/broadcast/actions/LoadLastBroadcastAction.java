/*
 * Finds the most recent broadcast for a predefined broadcast id and publishes it as output. The id
 * is read directly from the input data, and if it is absent a MissingData error is raised before
 * any database work. The lookup runs inside a transaction begun on the current data access
 * session. Once that transaction exists, the finally block commits it on every path, including the
 * NoSuchRecord return and the rethrown errors.
 */
package com.lorvemex.coreProcessing.broadcast.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.NoSuchRecordException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreProcessing.broadcast.Broadcast;
import com.lorvemex.coreProcessing.broadcast.IBroadcast;
import com.lorvemex.coreProcessing.broadcast.IBroadcastServer;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

@Inputs({
	@Input(name = "com.lorvemex.coreProcessing.broadcast.Broadcast.PredefinedBroadcastId", type = String.class, required = true)
})
@Outputs({
	@Output(name = "lorvemex.coreProcessing.Broadcast", type = IBroadcast.class)
})
@Outcomes({
	"NoSuchRecord",
	"Success"
})
public class LoadLastBroadcastAction implements IUIAction
{
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(LoadLastBroadcastAction.class.getName());

	@Override
	public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
	{
		String predefinedBroadcastId = null;

		// When containsNotNullData reports no usable value, the action throws an exception rather
		// than returning an outcome, unlike the NoSuchRecord case.
		if (inputData.containsNotNullData("com.lorvemex.coreProcessing.broadcast.Broadcast.PredefinedBroadcastId"))
		{
			predefinedBroadcastId = (String)inputData.getData("com.lorvemex.coreProcessing.broadcast.Broadcast.PredefinedBroadcastId");
		}
		else
		{
			throw new UIProcessException("MissingData", "The variable 'com.lorvemex.coreProcessing.broadcast.Broadcast.PredefinedBroadcastId' is required as an input");
		}

		// Declared outside the try so the finally block can tell whether a transaction was
		// actually begun. If getting the session or beginning the transaction fails, transaction
		// stays null and nothing is committed.
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;

		try
		{
			session = DataAccessContext.getCurrentSession();
			transaction = session.beginTransaction();

			final IBroadcastServer broadcastServer = (IBroadcastServer)EntityServerProxy.getServer(Broadcast.ENTITY_QNAME);
			final IBroadcast broadcast = broadcastServer.findLastBroadcast(predefinedBroadcastId);
			outputData.setData(CoreProcessingDataTypes.BROADCAST_DATA, broadcast);
		}
		catch (NoSuchRecordException nsre)
		{
			// A missing broadcast ends with a normal outcome rather than an error. The transaction
			// is still committed by the finally block before this return completes.
			return CoreUIOutcomes.NO_SUCH_RECORD_OUTCOME;
		}
		catch (DatabaseException e)
		{
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to load last broadcast for predefined broadcast id [" + predefinedBroadcastId + "]");
		}
		catch (UnknownServerException e)
		{
			throw new UIProcessException(e, "ErrorRunningAction", "Failed to load broadcast server.");
		}
		finally
		{
			if (transaction != null)
			{
				try
				{
					// If the commit throws, its UIProcessException replaces whatever the try or
					// catch was returning or throwing, including a NoSuchRecord outcome.
					transaction.commit();
				}
				catch (DatabaseException e)
				{
					throw new UIProcessException(e, "DatabaseError", "Failed to commit transaction loading last broadcast.");
				}
			}
		}
		return CoreUIOutcomes.SUCCESS_OUTCOME;
	}
}
