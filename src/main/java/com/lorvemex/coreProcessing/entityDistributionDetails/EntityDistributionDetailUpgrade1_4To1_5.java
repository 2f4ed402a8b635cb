/*
 * Post-upgrade step that gives each distribution detail a new id derived from its server QName.
 * The column translation pairs `SERVER_QNAME` with `ENTITY_DIST_DETAIL_ID`. `executePostUpgrade`
 * then reads every row's ID and server QName, loads each detail under an update lock, sets its id
 * and name from the QName and saves it. Any failure becomes a `DatabaseException`
 * "FailedToUpdate". The result set and statement are closed in the finally block.
 */
package com.lorvemex.coreProcessing.entityDistributionDetails;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseUtils;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.upgrades.BaseDBUpgrade;
import com.lorvemex.core.database.upgrades.IDBUpgrade;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * To upgrade schema to 1.5
 * <br>Moving actual server id into entity distribution detail id so that server and id are no longer exactly the same value
 *
 */
public class EntityDistributionDetailUpgrade1_4To1_5 extends BaseDBUpgrade implements IDBUpgrade {

	public Map<String, String> getPostUpgradeColumnTranslations() {
		Map<String, String> mapping = new HashMap<String, String>();
		// The only translation, from the `SERVER_QNAME` column to `ENTITY_DIST_DETAIL_ID`.
		mapping.put("SERVER_QNAME", "ENTITY_DIST_DETAIL_ID");
		return mapping;
	}
	
	public void executePostUpgrade (IDBConnection dbConnection, IEntityMapping entityMapping) throws DatabaseException {
		IEntityDistributionDetailServer server = new EntityDistributionDetailDBServer();
		Statement stmt = dbConnection.createStatement();
		ResultSet rs = null;
		try {
			// get all ids
			rs = stmt.executeQuery("SELECT ID, Server_QName FROM EntityDistributionDetails");
	        while (rs.next()) {
	        	String id = rs.getString(1);
	        	String qname = rs.getString(2);
	        	// The key is built from the QName column value, and the row's ID is set on it
	        	// separately.
	        	IEntityDistributionDetailKey key = new EntityDistributionDetailKey(qname);
	        	key.setId(id);
	        	IEntityDistributionDetail detail = server.load(key, LockType.UPDATE_LOCK);
	        	try {
	        		// `QName.toString` yields "{namespace}localPart", so namespace "ns" with local
	        		// part "orders" gives id "{ns}orders" and name "orders". A null server QName
	        		// comes back as an empty QName, giving an empty id and name.
	        		detail.setEntityDistributionDetailId(detail.getServerQName().toString());
	    			detail.setName(detail.getServerQName().getLocalPart());
	        		server.save(detail);
				} catch (PropertyValidationException e) {
					// The validation failure is logged and rethrown. The outer catch then wraps it
					// in another `DatabaseException`.
					Logger.getLogger(this.getClass().getName()).log(1000, "Failed to copy original entity distribution details key into new id.");
					throw new DatabaseException("FailedToUpdate", "Failed to copy original entity distribution details key into new id.", e);
				}
	        }
		} catch (Exception e) {
			throw new DatabaseException("FailedToUpdate", "Failed to copy original entity distribution details key into new id.", e);
		} finally {
			// Runs on success and failure, so the result set and statement are released either
			// way.
			DatabaseUtils.safeCloseResultSet(rs);
			DatabaseUtils.safeCloseStatement(stmt);			
		}
	}
}
