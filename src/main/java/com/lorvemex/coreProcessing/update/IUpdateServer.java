/*
 * Extends the generic keyed server for updates with three additions: listing updates that are due
 * to run, direct status changes, and a bulk reset of updates waiting for a retry.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IPurgeableServer;
import com.lorvemex.core.servers.IServer;

import java.util.Date;
import java.util.List;

public interface IUpdateServer extends IServer<IUpdateKey, IUpdate>, IPurgeableServer
{
    /**
     * Of these filter names, FILTER_STATUS and FILTER_RUN_AT_DATE_TIME are the ones listPending
     * applies.
     */
    public static final String FILTER_DATE_RECEIVED = "DateReceived";
    public static final String FILTER_UPDATE_NAME = "UpdateName";
    public static final String FILTER_UPDATE_ID = "UpdateId";
    public static final String FILTER_UPDATE_TYPE = "UpdateType";
    public static final String FILTER_END_DATE = "EndDate";
    public static final String FILTER_SOURCE = "Source";
    public static final String FILTER_START_DATE = "StartDate";
    public static final String FILTER_RUN_AT_DATE_TIME = "RunAtDateTime";
    public static final String FILTER_STATUS = "Status";

    List<IKeyedListElement> listPending(IListCriteria listCriteria) throws DatabaseException;
    /**
     * A null runAtTime leaves the stored run-at time unchanged.
     */
    void setStatus(IUpdateKey key, int newStatus, Date runAtTime) throws DatabaseException;
    /**
     * Works like the three-argument form, except that a stored update whose status already equals
     * prohibitedExistingStatus is left unchanged.
     */
    void setStatus(IUpdateKey key, int newStatus, Date runAtTime, int prohibitedExistingStatus) throws DatabaseException;
    void resetRetryUpdates() throws DatabaseException;
}
