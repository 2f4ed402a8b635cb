/*
 * Contract for a persisted, keyed record of one import run, identified by a numeric import history
 * id. It links the run's settings, the predefined request that started it, status and message
 * text, and the start, last-update and last-imported-entity dates.
 */
package com.lorvemex.coreProcessing.importHistory;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.importDetails.IImportDetails;
import com.lorvemex.coreProcessing.predefinedImportRequest.IPredefinedImportRequestKey;

import java.util.Date;

/**
 * This records all of the results of an import. This will include stores how much has been imported and the status of
 * the import.
 * 
 */
public interface IImportHistory extends IKeyedEntity<IImportHistoryKey>
{

    /**
     * Uses the same property name as the constant in IImportHistoryKey, so the entity and its key
     * refer to the id by one name.
     */
    final String PROPERTY_IMPORT_HISTORY_ID = "importHistoryId";

    void setLastUpdated(final Date pLastUpdated) throws PropertyValidationException;

    Date getLastUpdated();

    /**
     * Holds the value that ImportHistory's getKey and setKeyProperties carry to and from the key
     * object.
     */
    void setImportHistoryId(final long pImportHistoryId) throws PropertyValidationException;

    long getImportHistoryId();

    void setImportDetails(final IImportDetails pImportDetails) throws PropertyValidationException;

    IImportDetails getImportDetails();

    void setStatus(final String pStatus) throws PropertyValidationException;

    String getStatus();

    void setPredefinedImportRequestKey(final IPredefinedImportRequestKey pPredefinedImportRequestKey)
        throws PropertyValidationException;

    IPredefinedImportRequestKey getPredefinedImportRequestKey();

    void setStateMessage(final String pStateMessage) throws PropertyValidationException;

    String getStateMessage();

    void setName(final String pName) throws PropertyValidationException;

    String getName();

    void setImportStartedDate(final Date pDate) throws PropertyValidationException;

    Date getImportStartedDate();

    void setLastImportedEntityDate(final Date pDate) throws PropertyValidationException;

    Date getLastImportedEntityDate();
}
