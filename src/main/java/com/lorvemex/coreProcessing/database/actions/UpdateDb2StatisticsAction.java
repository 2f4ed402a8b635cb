/*
 * Refreshes DB2 table statistics for the application's own schema by building a db2 command script
 * and running it through the operating system. It uses the current data-access session or opens a
 * new one. It reads the user name, password and database name from the configured JNDI data source
 * and lists that user's tables over JDBC. It then writes a connect line, one runstats line per
 * table and an exit line, runs the script with db2cmd, and deletes it. In the finally block it
 * commits any transaction it began and closes a session it opened.
 */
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
import com.lorvemex.core.jndi.SimpleDataSource;
import com.lorvemex.core.os.command.IOSCommandExecutor;
import com.lorvemex.core.os.command.OSCommandExecutorFactory;
import com.lorvemex.core.os.command.OSUtils;
import com.lorvemex.core.os.command.UnknownOSException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * Declares no inputs or outputs and a single Success outcome.
 */
@Inputs({})
@Outputs({})
@Outcomes({"Success"})
public class UpdateDb2StatisticsAction implements IUIAction
{
	/****************************************************************************/
	/* Constants                                                                */
	/****************************************************************************/
	
	private static final long serialVersionUID = 1L;
       
	private static Logger logger = Logger.getLogger(UpdateDb2StatisticsAction.class.getName());

	/****************************************************************************/
    /* Methods                                                                  */
	/****************************************************************************/
	
    /**
     * execute the UpdateDb2StatisticsAction process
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
    		// Neither argument is read, but both must be non-null; the check runs before any
    		// database work.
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
		// Records whether this method opened the session, so the finally block closes only a
		// session it owns and leaves a caller's session open.
		boolean newSession = false;
		Statement stmt = null;
		ResultSet rs = null;
		// Taken before the session is obtained, so the logged duration also covers session setup,
		// script generation and the db2cmd run.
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
				/* initialise variables */
				String database = "";
				String username = "";
				String password = "";
				// Stays empty unless a factory is configured, in which case InitialContext uses
				// its default environment.
				Hashtable<String,String> env = new Hashtable<String,String>();
				
				/* get initial context */
				String initialContextFactory = PropertyRegistry.getCoreConfigs().getDBJNDIInitialContextFactory();
				if (StringUtils.notEmpty(initialContextFactory))
				{
					env.put(Context.INITIAL_CONTEXT_FACTORY, initialContextFactory);
				}
				InitialContext ic = new InitialContext(env);
				DataSource ds = (DataSource)ic.lookup(PropertyRegistry.getDatasourceName());
				// A data source of any other type leaves the database, user name and password
				// empty.
				if (ds instanceof BasicDataSource)
				{
					username = ((BasicDataSource)ds).getUsername();
					password = ((BasicDataSource)ds).getPassword();
					// A URL such as jdbc:db2:SAMPLE splits on ':' into three fields, and the
					// third, SAMPLE, becomes the database name; with fewer than three fields the
					// name stays empty.
					String[] fields = StringUtils.splitString(((BasicDataSource)ds).getUrl(),':');
					if (fields.length >= 3)
					{
						database = fields[2];
					}
				}
				else if (ds instanceof SimpleDataSource)
				{
					// Reads the text form as url;user;password, so parameters[1] and parameters[2]
					// supply the credentials; fewer than three parts leaves all three values
					// empty.
					String[] parameters = StringUtils.splitString(ds.toString(),';');
					if (parameters.length >= 3)
					{
						username = parameters[1];
						password = parameters[2];
						String[] fields = StringUtils.splitString(parameters[0],':');
						if (fields.length >= 3)
						{
							database = fields[2];
						}
					}
				}
				
				/* dumping database information */
				System.out.println("Database = '" + database + "', User = '" + username + "', Password = '********'");

				/* initialise variables */
				String eol = System.getProperty("line.separator");
				// Written into the application home, which is also the working directory passed to
				// the script run below.
				String filename = PropertyRegistry.getApplicationHome() + File.separator + "UpdateDb2Stats.cmd";
				
				/* generate the db2 command */
				FileWriter file = new FileWriter(filename);
				try
				{
				// Each runstats line that follows depends on this connect line being first in the
				// script.
				file.write("db2 connect to " + database + " user " + username + " using " + password + eol);
				stmt = ((IDBConnection)connection).createStatement();
				// Lists tables whose schema equals the upper-cased user name; for example, user
				// app selects schema APP.
				rs = stmt.executeQuery("SELECT TabName FROM syscat.tables WHERE TabSchema = '" + username.toUpperCase() + "'");
				while (rs.next())
				{
					String tableName = rs.getString(1);
					// Qualifies each table with the user name exactly as configured, without
					// upper-casing it.
					file.write("db2 runstats on table " + username + "." + tableName + eol);
				}
				file.write("exit" + eol);
				// Closed before the script runs, so every written line is on disk when db2cmd
				// reads it.
				file.close();
				
    			/* run the db2 command script */
				IOSCommandExecutor exec = OSCommandExecutorFactory.getInstance();
				OSUtils.executeCommand(exec.getOSCommand("db2cmd -w " + filename), true, 0, PropertyRegistry.getApplicationHome());
				}
				finally
				{
					// Runs whether the script succeeded or threw, so the generated file, which
					// contains the password, is closed and removed either way.
					file.close();
					new File(filename).delete();
				}
				
				/* log action */
				logger.log(600, "DB/2 database statistics updated in " + ((System.currentTimeMillis() - start) / 1000) + " seconds");
			}
		}
		catch (NamingException e)
		{
			// Each checked failure is wrapped in UIProcessException, and the finally block below
			// still releases resources.
			throw new UIProcessException(e);
		}
		catch (DatabaseException e)
		{
			throw new UIProcessException(e);
		}
		catch (SQLException e)
		{
			throw new UIProcessException(e);
		}
		catch (IOException e)
		{
			throw new UIProcessException(e);
		}
		catch (UnknownOSException e)
		{
			throw new UIProcessException(e);
		}
		finally
		{
			/* close result set/statement */
			DatabaseUtils.safeCloseResultSet(rs);
			// The result set and statement are closed before the commit.
			DatabaseUtils.safeCloseStatement(stmt);
			
			/* commit entire transaction */
			if (transaction != null)
			{
				try
				{
					// Commits even when an exception is on its way out; a failure here is
					// discarded so it cannot replace that exception.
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
					// Close failures are discarded, as they are for the commit above.
					session.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}
}
