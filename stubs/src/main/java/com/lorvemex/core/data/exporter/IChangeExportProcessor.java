// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.exporter;

import javax.xml.namespace.QName;

public interface IChangeExportProcessor extends IExportProcessor {
    int process(String fileName, String tempFileName, QName serverQName, String changeSetId, Integer maxEntities) throws DataExportException;
}
