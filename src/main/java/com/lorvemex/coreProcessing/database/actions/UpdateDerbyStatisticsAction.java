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
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

/**
 * Calls Derby's SYSCS_UTIL.SYSCS_UPDATE_STATISTICS once per user table and prints the time taken
 * for each table. Returns Success when no exception escapes.
 */
@Inputs({})
@Outputs({})
@Outcomes({"Success"})
public class UpdateDerbyStatisticsAction implements IUIAction
{
	/****************************************************************************/
	/* Constants                                                                */
	/****************************************************************************/
	
	private static final long serialVersionUID = 1L;
       
	private static Logger logger = Logger.getLogger(UpdateDerbyStatisticsAction.class.getName());

	/****************************************************************************/
    /* Methods                                                                  */
	/****************************************************************************/
	
    /**
     * execute the UpdateDerbyStatisticsAction process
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
		CallableStatement stmt2 = null;
		long start = System.currentTimeMillis();
		// Declared outside the try so the catch blocks can name the table that failed. It stays
		// null if the failure comes before the first row, and then no table message is logged.
		String tableName = null;
		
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
				/* initialise variables */
				// TableType 'T' restricts the list to user tables. The schema passed to each call
				// is the table's own schema, and the ordering makes the progress
				// output predictable.
				String sql = "SELECT s.SchemaName, t.TableName FROM sys.SysTables t JOIN sys.SysSchemas s ON t.SchemaId = s.SchemaId WHERE t.TableType = 'T' ORDER BY s.SchemaName, t.TableName";
				
				/* execute query */
				stmt1 = ((IDBConnection)connection).createStatement();
				rs = stmt1.executeQuery(sql);

				/* read result set */
				while (rs.next())
				{
					/* get table name */
					tableName = rs.getString("TableName");
					String schema = rs.getString("SchemaName");
					System.out.print("Updating " + tableName + " statistics ... ");
					
					/* get current time */
					long start2 = System.currentTimeMillis();

					/* update statistics */
					DatabaseUtils.safeCloseStatement(stmt2);
					// The previous call is closed before the next one is prepared, so at most one
					// CallableStatement is open. The finally block closes the last one.
					stmt2 = ((IDBConnection)connection).prepareCall("call syscs_util.syscs_update_statistics(?,?,?)");
					stmt2.setString(1, schema);
					stmt2.setString(2, tableName);
					// A null index name updates the statistics for every index on the table.
					stmt2.setNull(3, Types.VARCHAR);
					stmt2.execute();
					// Whole seconds, so a table that takes under one second prints "0 secs".
					System.out.println(((System.currentTimeMillis() - start2) / 1000) + " secs");
				}
				
				/* log action */
				logger.log(600, "Derby database statistics updated in " + ((System.currentTimeMillis() - start) / 1000) + " seconds");
			}
		}
		catch (DatabaseException e)
		{
			if (tableName != null)
			{
				// The failing table is logged before wrapping, because the wrapped exception does
				// not carry its name.
				logger.log(1000, "Error updating statistics for table " + tableName + ": " + e.getMessage());
			}
			throw new UIProcessException(e);
		}
		catch (SQLException e)
		{
			if (tableName != null)
			{
				logger.log(1000, "Error updating statistics for table " + tableName + ": " + e.getMessage());
			}
			throw new UIProcessException(e);
		}
		finally
		{
			/* close result set/statement */
			DatabaseUtils.safeCloseResultSet(rs);
			DatabaseUtils.safeCloseStatement(stmt1);
			// Closes the last prepared call; earlier ones were closed inside the loop.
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
					session.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}
