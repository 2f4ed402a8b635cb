// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.importer;


public interface IDelimitedImportProcessor extends IImportProcessor {
    void setColumnDelimiter(char delimiter);
    void setTreatQuoteAsNormal(boolean treatQuoteAsNormal);
}
