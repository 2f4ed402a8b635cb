/*
 * Upgrades the broadcast table from the 1.9 mapping to the 2.0 mapping by filling the status
 * column from the XML stored in each row. The constructor loads both mappings from classpath XML
 * resources and hands them to the base class. executePostUpgrade reads every row's id and XML and
 * extracts core:status with XPath. It writes the status back through one prepared update, in JDBC
 * batches of 1000 rows. executeBatch runs each batch and checks that every statement updated
 * exactly one row.
 */
package com.lorvemex.coreProcessing.broadcast.upgrade;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.list.ConfiguredFilterClause;
import com.lorvemex.core.database.query.ISelectQuery;
import com.lorvemex.core.database.query.IUpdateQuery;
import com.lorvemex.core.database.query.SelectQuery;
import com.lorvemex.core.database.query.UpdateQuery;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.upgrades.BaseDBUpgrade;
import com.lorvemex.core.listFilters.ComparisonOperators;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.AxiomUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.core.xml.el.ExpressionResolverFactory;
import com.lorvemex.core.xml.el.IExpressionResolver;

import java.io.InputStream;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.apache.axiom.om.OMElement;

public class BroadcastDBUpgrade1_9_To2_0 extends BaseDBUpgrade
{
	private static Logger logger = Logger.getLogger(BroadcastDBUpgrade1_9_To2_0.class);
	
	private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/broadcast/upgrade/Broadcast_1_9.xml";
	private static final String POST_UPGRADE_URL = "com/lorvemex/coreProcessing/broadcast/upgrade/Broadcast_2_0.xml";
	
	public BroadcastDBUpgrade1_9_To2_0() throws DatabaseException
	{
		// Both resources are resolved through this class's loader, so the mapping files must be on
		// the same classpath.
		ClassLoader cl = this.getClass().getClassLoader();
		
		URL preURL = cl.getResource(PRE_UPGRADE_URL);
		if (preURL == null)
		{
			throw new DatabaseException("ConfigurationError", "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
		}
		URL postURL = cl.getResource(POST_UPGRADE_URL);
		if (postURL == null)
		{
			throw new DatabaseException("ConfigurationError", "Failed to find post upgrade entity mapping: " + POST_UPGRADE_URL);
		}
		IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
		// Try-with-resources closes both streams even when deserialization fails.
		try (InputStream preStream = preURL.openStream(); InputStream postStream = postURL.openStream())
		{
			IEntityMapping preMapping = (IEntityMapping) deserializer.createFromXML(preStream);
			IEntityMapping postMapping = (IEntityMapping) deserializer.createFromXML(postStream);	
			setPreUpgradeEntityMapping(preMapping);
			setPostUpgradeEntityMapping(postMapping);
		} 
		catch (Exception ex)
		{
			// Any failure becomes a ConfigurationError, including a cast failure when the XML is
			// not an entity mapping.
			throw new DatabaseException("ConfigurationError", "Failed to load entity mappings for performing upgrade", ex);
		}
	}

	/**
	 * The mapping must define the properties broadcastId, XML and status. Their column names are
	 * escaped so that reserved words still produce valid SQL.
	 */
	public void executePostUpgrade(IDBConnection connection, IEntityMapping entityMapping) throws DatabaseException
	{
		IQueryTranslator translator = connection.getQueryTranslator();
		String broadcastIdCol = entityMapping.getPropertyMapping("broadcastId").getColumnName();
		broadcastIdCol = translator.escapeReservedWords(broadcastIdCol);
		String xmlCol = entityMapping.getPropertyMapping("XML").getColumnName();
		xmlCol = translator.escapeReservedWords(xmlCol);
		String statusCol = entityMapping.getPropertyMapping("status").getColumnName();
		statusCol = translator.escapeReservedWords(statusCol);
		
		ISelectQuery selectQuery = new SelectQuery(translator, LockType.READ_LOCK);
		selectQuery.setTableName(entityMapping.getTableName());
		// The id is added before the XML, so the loop reads them as result columns 1 and 2.
		selectQuery.addColumn(broadcastIdCol);
		selectQuery.addColumn(xmlCol);
		
		IUpdateQuery updateQuery = new UpdateQuery(translator, LockType.READ_LOCK);
		updateQuery.setTableName(entityMapping.getTableName());
		updateQuery.addColumn(statusCol);
		// The loop binds parameter 1 to the status and parameter 2 to the id. This relies on the
		// SET column coming before the filter in the generated SQL.
		updateQuery.addFilter(new ConfiguredFilterClause(broadcastIdCol, true, ComparisonOperators.EQUALS, DataType.STRING));

		Statement stmt = null;
		ResultSet rs = null;
		PreparedStatement updateXMLStmt = null;
		try
		{
			// The core prefix is registered so that the expression core:status can resolve against
			// the namespaced XML.
			IExpressionResolver resolver = ExpressionResolverFactory.getInstance().getExpressionResolver("http://www.w3.org/TR/xpath", "AXIOM");
			Map<String, String> prefixes = new HashMap<String, String>();
			prefixes.put("core", "http://www.lorvemex.com/core");
			
			stmt = connection.createStatement();
			rs = stmt.executeQuery(selectQuery.getSQL());
			
			// The update is prepared once and reused for every row.
			updateXMLStmt = connection.prepareStatement(updateQuery.getSQL(), false);
			int batchSize = 1000;
			int numInBatch = 0;
			
			while (rs.next())
			{
				String broadcastId = rs.getString(1);
				String xml = rs.getString(2);
				
				OMElement elem = AxiomUtils.createOMElement(xml);
				
				// string() yields an empty string when there is no status child. An empty status
				// is stored as "-", so the column always gets a value.
				String status = (String) resolver.evaluate(elem, "string(core:status)", prefixes);
				updateXMLStmt.setString(1, StringUtils.isEmpty(status) ? "-" : status);
				updateXMLStmt.setString(2, broadcastId);
				updateXMLStmt.addBatch();
				
				numInBatch++;
				// numInBatch counts all rows and is never reset, so a flush happens at row 1000,
				// row 2000 and so on.
				if (numInBatch % batchSize == 0)
				{
					executeBatch(updateXMLStmt, batchSize, numInBatch);
				}				
			}
			
			// This flushes the remainder. For example, 2350 rows give full batches at 1000 and
			// 2000, then a final batch of 2350 % 1000 = 350.
			if (numInBatch % batchSize > 0)
			{
				executeBatch(updateXMLStmt, numInBatch % batchSize, numInBatch);
			}
		}
		catch (Exception e)
		{
			// Any failure, from parsing, XPath or JDBC, becomes FailedToUpdate.
			throw new DatabaseException("FailedToUpdate", "Exception performing upgrade", e);
		} 
		finally
		{
			// Each close error is swallowed so that it cannot hide the exception already being
			// thrown.
			if (updateXMLStmt != null)
			{
				try
				{
					updateXMLStmt.close();
				}
				catch (SQLException e)
				{
				}
			}
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException e)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException e)
				{
				}
			}			
		}
	}
	
	/**
	 * batchSize is the number of updates queued in this flush. numInBatch is the running row total
	 * and is used only in log and error messages.
	 */
	private void executeBatch(PreparedStatement updateXMLStmt, int batchSize, int numInBatch) 
		throws SQLException, DatabaseException
	{
		logger.log(300, String.format("executeBatch %d - %d", batchSize, numInBatch));
		
		// The driver returns one count per queued statement, so the array length must equal the
		// number of rows queued.
		int[] numUpgraded = updateXMLStmt.executeBatch();
		
		if (numUpgraded.length != batchSize)
		{
			throw new DatabaseException("FailedToUpdate", String.format(
					"Invalid batch size updated while performing XML column upgrade (Expected %d, but was: %d)",
					batchSize, numUpgraded.length));
		}
		
		for (int i = 0 ; i < batchSize ; i++)
		{
			// Each update must change exactly one row. SUCCESS_NO_INFO is accepted because some
			// drivers do not report counts. For a full batch, the reported batch number is
			// numInBatch / batchSize, for example 2000 / 1000 = 2.
			if (numUpgraded[i] != 1 && numUpgraded[i] != Statement.SUCCESS_NO_INFO)
			{
				throw new DatabaseException("FailedToUpdate", String.format(
						"Invalid number of records updated while performing XML column upgrade (Expected %d, but was: %d, batch: %d, index: %d)",
						1, numUpgraded[i], numInBatch / batchSize, i));
			}
		}
	}
}
