/*
 * Extends the transaction contract with the file name, imported entity count and import details of
 * a file import, as FileImportTransaction implements them.
 */
package com.lorvemex.coreProcessing.transaction;

import com.lorvemex.core.transaction.ITransaction;

public interface IFileImportTransaction extends ITransaction 
{

    public void setFileName(String fileName);

    public String getFileName();

    public void setEntityCount(int entityCount);

    public int getEntityCount();

    public String getImportDetails();

    public void setImportDetails(String importDetails);
}
