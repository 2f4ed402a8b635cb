/*
 * Key contract identifying an import history record by a single long id, exposed under the
 * importHistoryId property name.
 */
package com.lorvemex.coreProcessing.importHistory;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IImportHistoryKey extends IEntityKey
{

    final String PROPERTY_IMPORT_HISTORY_ID = "importHistoryId";

    void setImportHistoryId(final long pImportHistoryId) throws PropertyValidationException;

    long getImportHistoryId();
}
