// Stand-in for the absent framework: exports the entities of a server to files.
package com.lorvemex.core.data.exporter;

import com.lorvemex.core.servers.IListCriteria;
import java.util.Date;
import javax.xml.namespace.QName;

public interface IExportProcessor {
    void setIterationsForListenerUpdate(Integer iterations);
    int process(String fileName, String tempFileName, QName serverQName, Date from, Date to, IListCriteria criteria, Integer maxEntities, Boolean b) throws DataExportException;
}
