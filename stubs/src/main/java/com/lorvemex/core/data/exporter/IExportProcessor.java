// Stand-in for the absent framework: exports the entities of a server to files.
package com.lorvemex.core.data.exporter;

import com.lorvemex.core.servers.IListCriteria;
import java.util.Date;
import javax.xml.namespace.QName;

public interface IExportProcessor {
    void setIterationsForListenerUpdate(Integer iterations);
    /** Writes the entities into files of the directory, named by the export type; gives how many. */
    int process(String directory, String exportType, QName serverQName, Date from, Date to, IListCriteria criteria, Integer maxEntities, Boolean removeLastUpdated) throws DataExportException;
}
