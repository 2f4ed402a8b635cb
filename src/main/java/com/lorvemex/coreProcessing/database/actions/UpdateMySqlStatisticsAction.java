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

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs ANALYZE TABLE on each table listed by SHOW TABLES for the connection's current database.
 * Returns Success when no exception escapes.
 */
@Inputs({})
@Outputs({})
@Outcomes({"Success"})
public class UpdateMySqlStatisticsAction implements IUIAction
{
	/****************************************************************************/
	/* Constants                                                                */
	/****************************************************************************/
	
	private static final long serialVersionUID = 1L;
       
	private static Logger logger = Logger.getLogger(UpdateMySqlStatisticsAction.class.getName());

	/****************************************************************************/
    /* Methods                                                                  */
	/****************************************************************************/
	
    /**
     * execute the UpdateMySqlStatisticsAction process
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
		Statement stmt1 = null;
		ResultSet rs = null;
		Statement stmt2 = null;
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
				/* execute query */
				stmt1 = ((IDBConnection)connection).createStatement();
				// A second statement is required because executing another query on stmt1 would
				// close rs while it is still being read.
				stmt2 = ((IDBConnection)connection).createStatement();
				// The first column of SHOW TABLES holds the table name.
				rs = stmt1.executeQuery("SHOW TABLES");

				/* read result set */
				while (rs.next())
				{
					/* get table name */
					String tableName = rs.getString(1);
					
					/* get current time */
					long start2 = System.currentTimeMillis();

					/* update statistics */
					stmt2.execute("ANALYZE TABLE `" + tableName.replace("`", "``") + "`");
					// Reported in milliseconds, unlike the overall total, which is logged in whole
					// seconds.
					System.out.println(tableName + " statistics updated in " + (System.currentTimeMillis() - start2) + " ms");
				}
				
				/* log action */
				logger.log(600, "MySQL database statistics updated in " + ((System.currentTimeMillis() - start) / 1000) + " seconds");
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
			/* close result set/statement */
			DatabaseUtils.safeCloseResultSet(rs);
			DatabaseUtils.safeCloseStatement(stmt1);
			DatabaseUtils.safeCloseStatement(stmt2);
			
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
