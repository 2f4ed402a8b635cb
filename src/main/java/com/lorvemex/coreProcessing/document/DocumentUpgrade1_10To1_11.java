/*
 * Upgrades the Document schema from version 1.10 to 1.11 by adding a Document_ID column, typed as
 * the translator's LONG type, to the InboundDocuments table. The constructor loads the 1.10 entity
 * mapping from the classpath and hands it to the base class as the pre-upgrade mapping.
 * executeUpgrade then runs one ALTER TABLE statement and returns the caller's transaction
 * unchanged, while the two version getters name the step this class covers.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.Version;
import com.lorvemex.core.database.DatabaseException;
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

public class DocumentUpgrade1_10To1_11 extends BaseCustomDBUpgrade implements ICustomDBUpgrade
{
    /**
     * Classpath resource path resolved through this class's class loader; the XML must be packaged
     * where that loader can see it, or construction fails.
     */
    private static final String PRE_UPGRADE_URL = "com/lorvemex/coreProcessing/document/upgradeMappings/Document_1_10.xml";

    private static final Logger  logger = Logger.getLogger(DocumentUpgrade1_10To1_11.class);

    /**
     * Constructor.
     * 
     * @throws DatabaseException
     *             if an error occurs
     */
    public DocumentUpgrade1_10To1_11() throws DatabaseException
    {
        ClassLoader classLoader = getClass().getClassLoader();

        // get the pre upgrade mapping
        URL preURL = classLoader.getResource(PRE_UPGRADE_URL);
        // A missing resource is reported as a configuration error while the object is being built,
        // so the upgrade can never start without a pre-upgrade mapping.
        if (preURL == null)
        {
            throw new DatabaseException("ConfigurationError", "Failed to find pre upgrade entity mapping: " + PRE_UPGRADE_URL);
        }

        // deserialize the mappings
        IXMLDeserializerUtil deserializer = XMLDeserializerUtil.getInstance();
        IEntityMapping preMapping;
        // try-with-resources closes the stream whether deserialization succeeds or fails.
        try (InputStream in = preURL.openStream())
        {
            // The cast requires the XML root to deserialize to an entity mapping; a
            // ClassCastException, a parse error and an I/O error are all wrapped the same way by
            // the catch below.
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
        // update the inbound documents table with the new column
        IQueryTranslator translator = connection.getQueryTranslator();
        Statement stmt = null;
        try
        {
            // build sql statement
            String sql = "ALTER TABLE " + "InboundDocuments" + " ADD " + translator.escapeReservedWords("Document_ID") + " "
                    + translator.getTypeString(DataType.LONG);

            // create statement
            stmt = connection.createStatement();

            // Only the column name goes through escapeReservedWords, and the type string comes
            // from the translator, so the SQL follows the connection's dialect. Any SQLException
            // here, including one for a column that already exists, ends the upgrade through the
            // catch below.
            stmt.executeUpdate(sql);

            // Closing again in the finally block has no effect, because JDBC treats close on an
            // already closed Statement as a no-op.
            stmt.close();
        }
        catch (SQLException e)
        {
            Logger.getLogger(this.getClass().getName()).log(1000, "Error update inbound documents table.", e);
            // The SQL error is logged at level 1000 and then rethrown wrapped, so callers only
            // ever see a DatabaseException.
            throw new DatabaseException(e);
        }
        catch (UnsupportedTypeException e)
        {
            // A type the translator cannot render is handled exactly like an SQL failure.
            Logger.getLogger(this.getClass().getName()).log(1000, "Error updating inbound documents table.", e);
            throw new DatabaseException(e);
        }
        finally
        {
            // stmt is still null if createStatement threw, hence the guard; close errors are
            // swallowed so that they cannot replace an exception already being thrown.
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

        // No transaction is opened or replaced here; the one passed in is returned as is.
        return transaction;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IVersion getPostUpgradeVersion()
    {
        return Version.getInstance("1.11");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IVersion getPreUpgradeVersion()
    {
        return Version.getInstance("1.10");
    }
}
