/*
 * Defines the contract for one import's settings. These are the endpoint reference and connection
 * point it reads from, the set of import entries that selects what to import, and the id and
 * process detail key of the importing process.
 */
package com.lorvemex.coreProcessing.importDetails;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.processConnections.IEndpointReference;
import com.lorvemex.mfc.processDetail.IProcessDetailKey;

import java.util.Set;

public interface IImportDetails extends IEntity
{

    void setEndpointRef(final IEndpointReference pEndpointRef) throws PropertyValidationException;

    IEndpointReference getEndpointRef();

    void setConnectionPointId(final String pConnectionPointId) throws PropertyValidationException;

    String getConnectionPointId();

    /**
     * No setter exists for the entries, so callers fill the returned set.
     */
    Set<IImportEntry> getImportEntries();

    String getImporterProcessID();

    void setImporterProcessID(final String pImporterProcessID);

    IProcessDetailKey getImporterProcessDetailKey();

    void setImporterProcessDetailKey(IProcessDetailKey pImporterProcessDetailKey);

}
