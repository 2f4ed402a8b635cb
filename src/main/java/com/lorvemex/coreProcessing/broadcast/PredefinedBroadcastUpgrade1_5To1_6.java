/*
 * Rewrites the XML column of each PredefinedBroadcasts row after the schema upgrade, so that each
 * core:qName element becomes a core:entityDistributionDetail wrapping a
 * core:entityDistributionDetailId. executePostUpgrade walks the IDs with a plain statement, reads
 * each row's XML through a prepared select, applies four string replacements in a fixed order, and
 * writes the result back through a prepared update. Both prepared statements are reused for every
 * row, so their parameters are cleared before each bind.
 */
package com.lorvemex.coreProcessing.broadcast;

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

/**
 * Upgrades XML data in broadcast details to work with the change in data 
 * model.
 */
public class PredefinedBroadcastUpgrade1_5To1_6 extends BaseDBUpgrade implements IDBUpgrade {

	@Override
	public void executePostUpgrade( IDBConnection conn, IEntityMapping mapping ) throws DatabaseException {
		
		IQueryTranslator qt = conn.getQueryTranslator();
		
		Statement stmt = conn.createStatement();
		PreparedStatement xmlStmt = conn.prepareStatement( "SELECT " + qt.escapeReservedWords( "XML" ) + " FROM PredefinedBroadcasts WHERE ID = ?", true );
		PreparedStatement updateStmt = conn.prepareStatement( "UPDATE PredefinedBroadcasts SET " + qt.escapeReservedWords( "XML" ) + " = ? WHERE ID = ?", true );
		ResultSet rs = null;
		ResultSet xmlRs = null;
		try {
			rs = stmt.executeQuery( "SELECT ID FROM PredefinedBroadcasts" );
			while( rs.next() ) {
				String id = rs.getString( 1 );
				xmlStmt.clearParameters();
				qt.bindVariable( xmlStmt, 1, id, DataType.STRING );
				xmlRs = xmlStmt.executeQuery();
				// A row deleted between the ID scan and this select returns no XML row and is
				// skipped without an update.
				if( xmlRs.next() ) {
					String XML = (String) qt.retrieveVariable( xmlRs, DataType.CLOB, "XML" );
					// The prefixed forms must be replaced before the bare tag, or the bare
					// replacement would consume them and leave retail: or core: untranslated; for
					// example, retail:item inside core:qName ends as the retail namespace URI in
					// braces followed by item, wrapped in the new detail elements.
					XML = StringUtils.findAndReplace(XML, "<core:qName>retail:", 
							"<core:entityDistributionDetail><core:entityDistributionDetailId>{http://www.lorvemex.com/retail}");
					XML = StringUtils.findAndReplace(XML, "<core:qName>core:", 
							"<core:entityDistributionDetail><core:entityDistributionDetailId>{http://www.lorvemex.com/core}");
					XML = StringUtils.findAndReplace(XML, "<core:qName>", 
							"<core:entityDistributionDetail><core:entityDistributionDetailId>");
					XML = StringUtils.findAndReplace(XML, "</core:qName>", 
							"</core:entityDistributionDetailId></core:entityDistributionDetail>");
					updateStmt.clearParameters();
					qt.bindVariable( updateStmt, 1, XML, DataType.CLOB );
					qt.bindVariable( updateStmt, 2, id, DataType.STRING );
					updateStmt.execute();	
				}
				// Closed on each pass so only one result set from the prepared select is open at a
				// time.
				xmlRs.close();
			}
		} catch( Exception e ) {
			// Any failure stops the loop, and rows already processed have had their updates
			// executed.
			throw new DatabaseException( "FailedToUpdate", "Failed to copy original entity distribution details key into new id.", e );
		} finally {
			DatabaseUtils.safeCloseResultSet( rs );
			DatabaseUtils.safeCloseStatement( stmt );
			DatabaseUtils.safeCloseResultSet( xmlRs );
			DatabaseUtils.safeCloseStatement( updateStmt );
			DatabaseUtils.safeCloseStatement( xmlStmt );
		}
	}
}
