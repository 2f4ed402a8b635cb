// Stand-in for the absent framework: imports delimited text.
package com.lorvemex.core.data.importer;


public interface IDelimitedImportProcessor extends IImportProcessor {
    void setColumnDelimiter(char delimiter);
    void setTreatQuoteAsNormal(boolean treatQuoteAsNormal);
}
