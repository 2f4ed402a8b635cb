/*
 * Provides database access for job progress records through the inherited BaseDBServer machinery.
 * The server identifies itself by the entity's QName, and listAll runs the list query named
 * listAll, returning just the nested job id column for each row.
 */
package com.lorvemex.coreProcessing.scheduledJobProgress;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.IListCriteria;

import java.util.Arrays;
import java.util.List;

import javax.xml.namespace.QName;

public class ScheduledJobProgressDBServer extends BaseDBServer<IScheduledJobProgressKey, IScheduledJobProgress> implements
        IScheduledJobProgressServer
{

    public static final String LIST_ALL_METHOD = "listAll";
    /**
     * Single column: the dotted path to the job id inside the nested key.
     */
    private static final List<String> ALL_COLUMNS = Arrays.asList(ScheduledJobProgress.PROPERTY_ID);

    @Override
    public QName getServerQName() throws DatabaseException
    {
        return ScheduledJobProgress.ENTITY_QNAME;
    }

    @Override
    public List<IKeyedListElement> listAll(IListCriteria criteria) throws DatabaseException
    {
        return list(ScheduledJobProgressDBServer.LIST_ALL_METHOD, criteria, ALL_COLUMNS);
    }
    
}
