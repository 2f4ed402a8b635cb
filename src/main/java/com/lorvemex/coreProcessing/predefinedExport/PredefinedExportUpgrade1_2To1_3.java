/*
 * A post-upgrade step that rewrites the stored XML of every row in PredefinedExports. Each qName
 * element becomes an entityDistributionDetail element wrapping an entityDistributionDetailId, and
 * the retail: and core: prefixes are expanded into the braced namespace-URI form. The step reads
 * all row IDs first, then for each row fetches, edits and writes back the XML through two prepared
 * statements that are reused for every row. Any failure is wrapped in a DatabaseException.
 */
package com.lorvemex.coreProcessing.predefinedExport;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.upgrades.BaseDBUpgrade;
import com.lorvemex.core.database.upgrades.IDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.StringUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class PredefinedExportUpgrade1_2To1_3 extends BaseDBUpgrade implements IDBUpgrade
{
	//
	// PUBLIC METHODS
	// 

	/**
	 * {@inheritDoc}
	 */
	public void executePostUpgrade(IDBConnection connection, IEntityMapping entityMapping) throws DatabaseException
	{
		IQueryTranslator qt = connection.getQueryTranslator();
		Statement stmt = connection.createStatement();
		// XML is passed through the translator's reserved-word escaping because it is used as a
		// column name.
		PreparedStatement xmlStmt = connection.prepareStatement("SELECT " + qt.escapeReservedWords("XML") + " FROM PredefinedExports WHERE ID = ?", true);
		PreparedStatement updateStmt = connection.prepareStatement("UPDATE PredefinedExports SET " + qt.escapeReservedWords("XML") + " = ? WHERE ID = ?", true);
		ResultSet rs = null;
		ResultSet xmlRs = null;

		try
		{
			rs = stmt.executeQuery("SELECT ID FROM PredefinedExports");

			while (rs.next())
			{
				String id = rs.getString(1);
				
				// Parameters are cleared before each row's identifier is bound, so no binding
				// carries over between rows.
				xmlStmt.clearParameters();
				
				qt.bindVariable(xmlStmt, 1, id, DataType.STRING);
				
				xmlRs = xmlStmt.executeQuery();
				if (xmlRs.next())
				{
					// The column is read as a CLOB and cast to String.
					String XML = (String)qt.retrieveVariable(xmlRs, DataType.CLOB, "XML");
					
					// Order matters: the prefixed forms must be replaced before the bare
					// "<core:qName>" replacement, or the prefix text would be left in place after
					// the new opening tags.
					XML = StringUtils.findAndReplace(XML, "<core:qName>retail:", "<core:entityDistributionDetail><core:entityDistributionDetailId>{http://www.lorvemex.com/retail}");
					XML = StringUtils.findAndReplace(XML, "<core:qName>core:", "<core:entityDistributionDetail><core:entityDistributionDetailId>{http://www.lorvemex.com/core}");
					// A qName with any other prefix, or none, keeps its text unchanged and is only
					// re-wrapped.
					XML = StringUtils.findAndReplace(XML, "<core:qName>", "<core:entityDistributionDetail><core:entityDistributionDetailId>");
					XML = StringUtils.findAndReplace(XML, "</core:qName>", "</core:entityDistributionDetailId></core:entityDistributionDetail>");
					
					updateStmt.clearParameters();
					
					qt.bindVariable(updateStmt, 1, XML, DataType.CLOB);
					qt.bindVariable(updateStmt, 2, id, DataType.STRING);
					
					// The update runs only when the select returned a row for this identifier.
					updateStmt.execute();
				}
				
				// Each row's result set is closed before the next query, so at most one is open at
				// a time; the finally block still closes the last one.
				xmlRs.close();
			}
		}
		catch(Exception e)
		{   
			// The first exception stops the loop, and updates already executed for earlier rows
			// are not undone here.
			throw new DatabaseException("FailedToUpdate", "Failed to copy original entity distribution details key into new id.", e);
		}
		finally
		{
			DatabaseUtils.safeCloseResultSet(rs);
			DatabaseUtils.safeCloseStatement(stmt);
			DatabaseUtils.safeCloseResultSet(xmlRs);
			DatabaseUtils.safeCloseStatement(updateStmt);
			DatabaseUtils.safeCloseStatement(xmlStmt);
		}
	}
}
