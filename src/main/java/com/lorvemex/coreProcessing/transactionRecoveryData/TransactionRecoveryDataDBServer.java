/*
 * Database-backed server for transaction recovery records: the base class does the work, and this
 * class supplies the entity QName and a listAll that reads every column.
 */
package com.lorvemex.coreProcessing.transactionRecoveryData;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class TransactionRecoveryDataDBServer extends BaseDBServer<ITransactionRecoveryDataKey, ITransactionRecoveryData> implements ITransactionRecoveryDataServer {
    /**
     * Name passed to the base list call to identify this listing.
     */
    public static final String LIST_ALL_METHOD = "listAll";
    
    @Override
    public QName getServerQName() throws DatabaseException {
        return TransactionRecoveryData.ENTITY_QNAME;
    }
    
    /**
     * Six property names, covering every XML-mapped field of TransactionRecoveryData.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList(ITransactionRecoveryData.PROPERTY_DEVICE_ID,
            ITransactionRecoveryData.PROPERTY_TRANSACTION_ID, ITransactionRecoveryData.PROPERTY_RECOVERY_ID, ITransactionRecoveryData.PROPERTY_LAST_UPDATED,
            ITransactionRecoveryData.PROPERTY_TRANSACTION_STATUS, ITransactionRecoveryData.PROPERTY_TRANSACTION_TYPE);

    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {
    	return list(LIST_ALL_METHOD, criteria, ALL_COLUMNS);
    }

}
