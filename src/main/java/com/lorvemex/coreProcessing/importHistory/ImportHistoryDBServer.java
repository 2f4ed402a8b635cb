/*
 * Database server for import history records. It supplies the entity's QName as the server QName
 * and implements listAll by delegating to the base class's list with a fixed method name and
 * column list.
 */
package com.lorvemex.coreProcessing.importHistory;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class ImportHistoryDBServer extends BaseDBServer<IImportHistoryKey, IImportHistory>
    implements IImportHistoryServer
{

    public static final String LIST_ALL_METHOD = "listAll";

    @Override
    public QName getServerQName() throws DatabaseException
    {
        return ImportHistory.ENTITY_QNAME;
    }

    /**
     * The six columns returned by listAll. stateMessage, importDetails and lastImportedEntityDate
     * are not among them, and the nested request id is addressed by a dotted property path.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList(
        "lastUpdated",
        IImportHistory.PROPERTY_IMPORT_HISTORY_ID,
        "status",
        "predefinedImportRequestKey.predefinedImportRequestId",
        "name",
        "importStartedDate"
        );

    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
    }
}
