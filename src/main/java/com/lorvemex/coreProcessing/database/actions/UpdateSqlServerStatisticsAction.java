package com.lorvemex.coreProcessing.database.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IConnection;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.sql.CallableStatement;
import java.sql.SQLException;

/**
 * Runs sp_updatestats, which updates statistics for the user tables of the connection's current
 * database in one call. Returns Success when no exception escapes.
 */
@Inputs({})
@Outputs({})
@Outcomes({"Success"})
public class UpdateSqlServerStatisticsAction implements IUIAction
{
	/****************************************************************************/
	/* Constants                                                                */
	/****************************************************************************/
	
	private static final long serialVersionUID = 1L;
       
	private static Logger logger = Logger.getLogger(UpdateSqlServerStatisticsAction.class.getName());

	/****************************************************************************/
    /* Methods                                                                  */
	/****************************************************************************/
	
    /**
     * execute the UpdateSqlServerStatisticsAction process
     * @param inputData IApplicationProcessData containing the input data
     * @param outputData IApplicationProcessData containing the output data
     * @return IApplicationProcessOutcome containing the process outcome
     * @exception UIProcessException Thrown if a user interface process error occurs
     * @exception ApplicationProcessException Thrown if a generic process error occurs
     */
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData, IApplicationProcessData outputData) throws UIProcessException, ApplicationProcessException
    {
    	/* check parameters */
    	if ((inputData == null) || (outputData == null))
    	{
    		// Both data objects must be non-null even though neither is read here.
    		throw new NullPointerException("Input and output data cannot be null.");
    	}

    	/* update statistics */
		updateStatistics();

    	/* default return */
    	return CoreUIOutcomes.SUCCESS_OUTCOME;
    }

	/**
	 * updateStatistics
	 * @throws UIProcessException Thrown if a user interface process error occurs
	 */
	protected void updateStatistics() throws UIProcessException
	{
		/* local variables */
		IDataAccessSession session = null;
		IDataAccessTransaction transaction = null;
		// Set only when this method opened the session, so that a caller's session is not closed.
		boolean newSession = false;
		CallableStatement stmt = null;
		long start = System.currentTimeMillis();
		
		try
		{
			/* get current/open a new session */
			if (DataAccessContext.isSessionOpen())
			{
				session = DataAccessContext.getCurrentSession();
			}
			else
			{
				session = DataAccessContext.openSession();
				newSession = true;
			}

			/* begin transaction */
			transaction = session.beginTransaction();

			/* get connection */
			IConnection connection = session.getConnection();
			
			/* check connection */
			if (connection instanceof IDBConnection)
			{
				/* execute stored procedure */
				stmt = ((IDBConnection)connection).prepareCall("sp_updatestats");
				// No parameters are bound, so the procedure runs with its defaults. The call
				// blocks until every table is done.
				stmt.execute();
				
				/* log action */
				logger.log(600, "SQL Server database statistics updated in " + ((System.currentTimeMillis() - start) / 1000) + " seconds");
			}
		}
		catch (DatabaseException e)
		{
			// Every failure is wrapped in a UIProcessException; the finally block still commits
			// and closes.
			throw new UIProcessException(e);
		}
		catch (SQLException e)
		{
			throw new UIProcessException(e);
		}
		finally
		{
			/* close statement */
			DatabaseUtils.safeCloseStatement(stmt);
			
			/* commit entire transaction */
			if (transaction != null)
			{
				try
				{
					// Any commit error is discarded so that an exception already propagating is
					// the one the caller sees.
					transaction.commit();
				}
				catch (Exception e)
				{
				}
			}
			
			/* close new session */
			if (newSession)
			{
				try
				{
					// Only a session opened by this method is closed here.
					session.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}
