// Stand-in for the absent framework: exports the entities of a change set to files.
package com.lorvemex.core.data.exporter;

import javax.xml.namespace.QName;

public interface IChangeExportProcessor extends IExportProcessor {
    int process(String directory, String exportType, QName serverQName, String changeSetId, Integer maxEntities) throws DataExportException;
}
