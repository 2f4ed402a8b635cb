package com.lorvemex.coreProcessing.updateDetail;

import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.database.list.IInMemoryPagedListDAO;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Database server implementation for update details.
 */
public class UpdateDetailDBServer extends BaseDBServer<IUpdateDetailKey, IUpdateDetail>
            implements IUpdateDetailServer {

    /** The name of the list all method name. */
    public static final String LIST_ALL_METHOD = "listAll";
   

    /**
     * Return the entity QName of the Entity handled by this server. 
     * 
     * @return QName The entity QName.
     * 
     * @throws DatabaseException DatabaseException.
     */
    public QName getServerQName() throws DatabaseException {

        return UpdateDetail.ENTITY_QNAME;
    }


    /**
     * List all UpdateDetails matching the given criteria.
     * 
     * @param criteria The list criteria
     * 
     * @return List The UpdateDetails.
     * 
     * @throws DatabaseException DatabaseException.
     */
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException {

        IDataAccessSession session = DataAccessContext.getCurrentSession();

        // Opened before the try so that the finally block always has a transaction to commit,
        // whether list() returns or throws.
        IDataAccessTransaction transaction = session.beginTransaction();
 
        try {
            IInMemoryPagedListDAO list = session.createListDAO();

            list.setListMetaData(getListMetaData(LIST_ALL_METHOD));

            // Only these four columns are fetched. Description and lastUpdated are absent from
            // list elements.
            list.setDataColumns(new String[]{
                IUpdateDetail.PROPERTY_UPDATE_DETAIL_ID, IUpdateDetail.PROPERTY_NAME, IUpdateDetail.PROPERTY_STATUS, IUpdateDetail.PROPERTY_CREATED_DATE});

            list.setEntityQName(UpdateDetail.ENTITY_QNAME);

            // The result is computed before the finally block commits, so the commit follows the
            // read.
            return list.list(criteria);

        }
        finally {
            transaction.commit();
        }
    }
}
