package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IPurgeableServer;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Database server for file status entities, keyed by IBroadcastDeviceFileStatusKey, with list
 * queries and purge support.
 */
public class BroadcastDeviceFileStatusDBServer extends BaseDBServer<IBroadcastDeviceFileStatusKey, IBroadcastDeviceFileStatus> 
                                                                   implements IBroadcastDeviceFileStatusServer, IPurgeableServer {

    public static final String LIST_ALL_METHOD = "listAll";
    public static final String LIST_ALL_NO_CACHE_METHOD = "listAllNoCache";
    
    @Override
    public QName getServerQName() throws DatabaseException {
        return BroadcastDeviceFileStatus.ENTITY_QNAME;
    }

    /**
     * Nested properties are named by dot paths that mirror the entity's field structure, for
     * example "fileStatusInfo.clientStatus". Only these columns are filled in the list elements
     * that are returned.
     */
    private static final List<String> ALL_COLUMNS = 
            Arrays.asList(
                    "lastUpdated", 
                    "broadcastDeviceStatusKey.broadcastId",
                    "broadcastDeviceStatusKey.deviceId",
                    "referenceFilename",
                    "originalBroadcastKey.broadcastId",
                    "downloadFilename",
                    "fileStatusInfo.clientStatus",
                    "fileStatusInfo.itemsAffected", 
                    "fileStatusInfo.dateTimeProcessed", 
                    "previousFileStatusInfo.clientStatus",
                    "previousFileStatusInfo.itemsAffected", 
                    "previousFileStatusInfo.dateTimeProcessed");

    /**
     * Returns a list of IKeyedListElement objects that satisfy the criteria
     * supplied (i.e. passed) to the method.
     *
     * @param   criteria        The criteria that the completed list must meet.
     *
     * @return                  The list of IKeyedListElements that
     *                          satisfy the supplied criteria.
     *
     * @throws  DatabaseException
     */
    @Override
    public List <IKeyedListElement> listAll(IListCriteria criteria) 
            throws DatabaseException {
        // Lists with the default list behaviour, using the shared method name and column set.
        return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
    }

    /**
     * Returns a list of IKeyedListElement objects that satisfy the criteria
     * supplied (i.e. passed) to the method. The results are not cached and this
     * should be used with care.
     *
     * @param criteria the criteria that the completed list must meet
     *
     * @return the list of IKeyedListElements that satisfy the supplied criteria
     *
     * @throws DatabaseException
     */
    public List <IKeyedListElement> listAllNoCache(IListCriteria criteria) throws DatabaseException {
        // Passing false turns off caching for this call. The method name and columns are the same
        // as in listAll, so both return the same shape.
        return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS, false);
    }
}
