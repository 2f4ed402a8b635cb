/*
 * Upgrades the Document schema from 1.12 to 1.13 by adding a STRING column named Correlation_Id to
 * InboundDocuments and then an INDOCS_CORRELATION_ID index on that column. The constructor loads
 * the 1.12 mapping from the classpath and registers it as the pre-upgrade mapping. executeUpgrade
 * builds the ADD COLUMN statement through the connection's query translator and tolerates a column
 * that already exists, so the step can run again on a table that already has the column. Index
 * failures are only logged, so once the column step has passed, nothing after it can abort the
 * upgrade.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.Column;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IColumn;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.dataTypes.DataType;
import com.lorvemex.core.database.queryTranslators.IQueryTranslator;
import com.lorvemex.core.database.queryTranslators.UnsupportedTypeException;
import com.lorvemex.core.database.updaters.ITableUpdater;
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

public class DocumentUpgrade1_12To1_13 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{
    /**
     * Classpath location of the 1.12 mapping; construction fails if it cannot be found or parsed.
     */
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_12.xml";
    private static final Logger  logger  = Logger.getLogger(DocumentUpgrade1_12To1_13.class);

    /**
     * Constructor.
     * 
     * @throws DatabaseException
     *             if an error occurs
     */
    public DocumentUpgrade1_12To1_13() throws DatabaseException
    {
        ClassLoader classLoader = getClass().getClassLoader();

        // get the pre upgrade mapping
        URL preURL = classLoader.getResource(PRE_UPGRADE_URL);
        // A missing resource fails construction with a configuration error, before any upgrade
        // runs.
        if (preURL == null)
        {
            throw new DatabaseException("ConfigurationError", "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
        }

        // deserialize the mappings
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        IEntityMapping preMapping;
        try (InputStream in = preURL.openStream())
        {
            // Any deserialization, cast or stream failure is caught below and rethrown as one
            // configuration error.
            preMapping = (IEntityMapping) deserializer.createFromXML(in);
            setPreUpgradeEntityMapping(preMapping);
        }
        catch (Exception e)
        {
            throw new DatabaseException("ConfigurationError", "Failed to load entity mappings for performing upgrade", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IDataAccessTransaction executeUpgrade(IDBConnection connection, IDataAccessSession session, IDataAccessTransaction transaction) throws DatabaseException
    {
        // Add the new column
        IQueryTranslator translator = connection.getQueryTranslator();
        Statement stmt = null;
        
        try
        {
            // Add the column
            stmt = connection.createStatement();
            List<IColumn> columns = new ArrayList<IColumn>();
            // Only one column is added; the list form is what getAddColumnQuery takes, and it
            // turns the list into dialect-specific SQL for the named table.
            columns.add(new Column("Correlation_Id", DataType.STRING, 100, true));
            String sql = translator.getAddColumnQuery("InboundDocuments", columns);
            
            // The boolean result of execute is ignored; only an exception counts as a failure.
            stmt.execute(sql);
        }
        catch (SQLException e)
        {
            // Ignore the column already exists exception but throw any other
            DatabaseException de = translator.translateException(e);
            // translateException maps the vendor error to an error code. Only
            // "ObjectAlreadyExists" is swallowed, so a rerun goes on to the index step, and every
            // other code is logged and thrown.
            if (!"ObjectAlreadyExists".equals(de.getErrorCode()))
            {
                logger.log(1000, "Error adding Correlation_Id column to the InboundDocuments table.", e);
                throw de;
            }
        }
        catch (UnsupportedTypeException e)
        {
            // A column type the translator cannot render stops the upgrade, unlike an already
            // existing column.
            Logger.getLogger(this.getClass().getName()).log(1000, "Error updating the InboundDocuments table.", e);
            throw new DatabaseException(e);
        }
        finally
        {
            // stmt is null if createStatement failed, so it is only closed when set, and close
            // errors are ignored.
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch (SQLException ignored)
                {
                }
            }
        }
        
        // Create the index
        ITableUpdater updater = connection.getTableUpdater();

        // This step runs even when the column was already there. Any exception from createIndex is
        // logged at level 800 and then dropped, so the upgrade still reports success.
        try
        {
            updater.createIndex(connection, "InboundDocuments", "INDOCS_CORRELATION_ID", new String[]{"Correlation_Id"}, false);
        }
        catch (Exception e)
        {
            // index creation failures are only logged and do not stop the upgrade
            logger.log(800, "Error creating INDOCS_CORRELATION_ID index on the InboundDocuments table.", e);
        }
        
        // The caller's transaction is returned unchanged; this method neither commits nor opens
        // one.
        return transaction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.12");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.13");
    }

}
