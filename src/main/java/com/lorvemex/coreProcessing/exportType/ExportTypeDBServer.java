/*
 * Database-backed server for export type entities, with storage handled by the inherited
 * BaseDBServer. It identifies the entity it serves by ExportType's qualified name. listAll asks
 * the inherited list method for every export type, passing the query name and the columns to read.
 */
package com.lorvemex.coreProcessing.exportType;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * ExportType server. 
 * 
 */
public class ExportTypeDBServer extends BaseDBServer<IExportTypeKey, IExportType> implements IExportTypeServer {

    /** List all method name */
    public static final String LIST_ALL_METHOD = "listAll";
    
    /**
     * Reports the entity's QName, so the server and the entity share one identifier.
     */
    @Override
    public QName getServerQName() throws DatabaseException {
        return ExportType.ENTITY_QNAME;
    }

    /** All columns */
    private static final String[] ALL_COLUMNS = {
        IExportType.PROPERTY_EXPORT_TYPE_ID,
        IExportType.PROPERTY_NAME,
        IExportType.PROPERTY_SUPPORTS_BROADCAST, 
        IExportType.PROPERTY_SUPPORTS_ENTITY_EXPORT};
 
    /** 
     * {@inheritDoc}
     * Retrieves the complete list of all ExportType from the database.  
     */
    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
        // Only the id, the name and the two support flags are requested, so listed elements carry
        // no sequence or timestamp; Arrays.asList gives a fixed-size view backed by the static
        // array.
        return list(LIST_ALL_METHOD, criteria, Arrays.asList(ALL_COLUMNS));
    }
}
