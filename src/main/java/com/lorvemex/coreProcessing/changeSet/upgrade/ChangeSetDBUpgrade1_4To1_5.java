/*
 * Upgrades the change-set table from schema 1.4 to 1.5 by creating a composite index named
 * ChangeSetBroadcastIndex on the change-set id, status and last-broadcast columns. The constructor
 * loads the 1.4 entity mapping from a classpath XML resource and registers it as the pre-upgrade
 * mapping. executeUpgrade then reads the table and column names from that mapping, escapes them
 * through the connection's query translator and runs one CREATE INDEX statement. An index that
 * already exists is tolerated, so running the upgrade a second time does not fail.
 */
package com.lorvemex.coreProcessing.changeSet.upgrade;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.upgrades.BaseCustomDBUpgrade;
import com.lorvemex.core.persistence.mapping.IEntityMapping;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.IXMLDeserializerUtil;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreProcessing.changeSet.IChangeSetKey;

import java.io.InputStream;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This database upgrade process adds an index on the
 * changeSetId, status, and lastBroadcastDateTime fields
 */
public class ChangeSetDBUpgrade1_4To1_5 extends BaseCustomDBUpgrade
{

  private static Logger logger = Logger.getLogger(ChangeSetDBUpgrade1_4To1_5.class);
  /**
   * Resolved through ClassLoader.getResource, so the path is relative to the classpath root and
   * has no leading slash.
   */
  private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/changeSet/upgrade/ChangeSet_1_4.xml";

  public ChangeSetDBUpgrade1_4To1_5() throws DatabaseException
  {
    // Load the 1_4 version of entity mapping as required for the patch to run
    ClassLoader cl = this.getClass().getClassLoader();
    URL preURL = cl.getResource(PRE_UPGRADE_URL);
    // Fails construction at once, because executeUpgrade takes every table and column name from
    // this mapping.
    if(preURL == null)
    {
      throw new DatabaseException("ConfigurationError", "Failed to find pre upgrade entity mapping: "+PRE_UPGRADE_URL);
    }
    IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
    // The stream is closed by try-with-resources, and any parse or cast failure becomes a
    // ConfigurationError.
    try (InputStream in = preURL.openStream())
    {
      IEntityMapping preMapping = (IEntityMapping)deserializer.createFromXML(in);
      setPreUpgradeEntityMapping(preMapping);
    }
    catch(Exception e)
    {
      throw new DatabaseException("ConfigurationError", "Failed to load entity mappings for performing upgrade", e);
    }
  }

  @Override
  public IVersion getPreUpgradeVersion()
  {
    return Version.getInstance("1.4");
  }

  @Override
  public IVersion getPostUpgradeVersion()
  {
    return Version.getInstance("1.5");
  }

  @Override
  public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session, IDataAccessTransaction transaction) throws DatabaseException
  {
    IQueryTranslator translator = connection.getQueryTranslator();
    // Add the index
    Statement stmt = null;
    // Names come from the 1.4 mapping, so the index targets the table as it exists before the
    // upgrade.
    String tableName = getPreUpgradeEntityMapping().getTableName();
    StringBuilder sqlBuilder = new StringBuilder();
    try
    {
      stmt = connection.createStatement();
      // The built SQL has the form CREATE INDEX ChangeSetBroadcastIndex ON <table>
      // (<idCol>,<statusCol>,<broadcastCol>), with the columns in that order.
      sqlBuilder.append("CREATE INDEX ").append("ChangeSetBroadcastIndex");
      sqlBuilder.append(" ON ").append(translator.escapeReservedWords(tableName));
      sqlBuilder.append(" (");
      sqlBuilder.append(translator.escapeReservedWords(getPreUpgradeEntityMapping().getPropertyMapping(IChangeSetKey.PROPERTY_CHANGE_SET_ID).getColumnName())).append(",");
      // "status" and "lastBroadcastDateTime" are literal property names and must match the
      // property names in the 1.4 mapping XML.
      sqlBuilder.append(translator.escapeReservedWords(getPreUpgradeEntityMapping().getPropertyMapping("status").getColumnName())).append(",");
      sqlBuilder.append(translator.escapeReservedWords(getPreUpgradeEntityMapping().getPropertyMapping("lastBroadcastDateTime").getColumnName()));
      sqlBuilder.append(")");
      stmt.execute(sqlBuilder.toString());
    }
    catch(SQLException e)
    {
      //First translate the exception.
      DatabaseException de = connection.getQueryTranslator().translateException(e);
      // Translating first lets the check compare a database-neutral error code rather than the raw
      // SQLException.
      String errorCode = de.getErrorCode();
      // An existing index is swallowed and counts as success; any other error logs the failing SQL
      // and rethrows with the original cause.
      if(!errorCode.equals("ObjectAlreadyExists"))
      {
        logger.log(300, "Error executing " + sqlBuilder.toString());
        throw new DatabaseException("FailedToUpdate", "Failed to alter the "+tableName+" table", e);
      }
    }
    finally
    {
      // stmt stays null if createStatement itself threw; a failure on close is ignored so it
      // cannot hide the outcome above.
      if(stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch(SQLException ignored)
        {
          // Ignore
        }
      }
    }
    // The statement runs on the connection directly, so the caller's transaction is handed back
    // unchanged.
    return transaction;
  }

}
