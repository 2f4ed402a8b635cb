/*
 * Adds a string column of length 50 named ICCReader_Configuration to the update detail table as
 * the upgrade step from version 1.0 to 1.1. The constructor loads the 1.0 entity mapping from an
 * XML resource on the classpath and stores it through the base class. executeUpgrade later reads
 * that mapping for the table name, asks the connection's query translator for the dialect-specific
 * add-column SQL, and runs it. If the column already exists, the step counts as done.
 */
package com.lorvemex.coreProcessing.updateDetail.upgrades;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.Column;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IColumn;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.UnsupportedTypeException;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.database.upgrades.ICustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;

import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades version 1.0 of the update detail table to version 1.1
 *
 */
public class UpdateDetail_1_1 extends BaseCustomDBUpgrade implements ICustomDBUpgrade {
	
	/**
	 * Resolved through ClassLoader.getResource, so the path is relative to the classpath root and
	 * has no leading slash.
	 */
	private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/updateDetail/upgradeMappings/UpdateDetail_1_0.xml";
	
	private static final Logger logger = Logger.getLogger(UpdateDetail_1_1.class.getName());
	
	
	public UpdateDetail_1_1() throws DatabaseException {
		ClassLoader cl = getClass().getClassLoader();
		URL preURL = cl.getResource(PRE_UPGRADE_URL);
		
		// A missing resource stops construction, so no instance can exist without a pre-upgrade
		// mapping.
		if(preURL == null) {
			throw new DatabaseException("ConfigurationError",
				"Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
		}
		
		IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
		
		// The try-with-resources closes the stream. Any failure here, including a
		// ClassCastException when the XML does not describe an IEntityMapping, is rethrown as a
		// ConfigurationError.
		try (InputStream in = preURL.openStream()) {
			IEntityMapping preMapping = (IEntityMapping)deserializer.createFromXML(in);
			setPreUpgradeEntityMapping(preMapping);
		} catch (Exception e) {
			throw new DatabaseException("ConfigurationError", 
				"Failed to load entity mappings for performing upgrade",e);
		}
	}
	
	/**
	 * Every path that does not throw returns the given transaction unchanged. This method neither
	 * commits nor rolls back.
	 */
	public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session,
		IDataAccessTransaction transaction) throws DatabaseException {

		IQueryTranslator translator = connection.getQueryTranslator();

		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			IEntityMapping preMapping = getPreUpgradeEntityMapping();

			List<IColumn> colList = new ArrayList<IColumn>();
			colList.add(new Column("ICCReader_Configuration", DataType.STRING, 50, true));
			
			// The table name comes from the 1.0 mapping, so the ALTER targets the table as it was
			// before the upgrade.
			String sql = translator.getAddColumnQuery(preMapping.getTableName(), colList);
			
			stmt.executeUpdate(sql);

		} catch (SQLException e) {
			// The translator turns the vendor SQLException into a neutral error code.
			// ObjectAlreadyExists means the column is already present, so rerunning the upgrade
			// returns normally instead of failing.
			DatabaseException de = connection.getQueryTranslator().translateException(e);

			if (!de.getErrorCode().equals("ObjectAlreadyExists")) {
				logger.log(1000, "Error adding column to the Update Details table.", e);
				throw new DatabaseException("FailedToUpdate", "Error updating the Update Details table", e);
			} else {
				return transaction;
			}
		} catch (UnsupportedTypeException e) {
			logger.log(1000, "Error adding column to the Update Details table.", e);
			throw new DatabaseException("FailedToUpdate", "Error updating Update Details table due to Unsupported Type", e);

		} finally {
			// The finally block runs on success, on the early return for an existing column, and
			// on every throw.
			DatabaseUtils.safeCloseStatement(stmt);
		}

		return transaction;
	}
	
	/**
	 * These two versions declare the single 1.0 to 1.1 step this class performs.
	 */
	public IVersion getPreUpgradeVersion() {
		return Version.getInstance("1.0");
	}

	public IVersion getPostUpgradeVersion() {
		return Version.getInstance("1.1");
	}
	
}
