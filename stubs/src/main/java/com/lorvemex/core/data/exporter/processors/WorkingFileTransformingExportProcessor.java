// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.data.exporter.processors;

import com.lorvemex.core.data.exporter.DataExportException;
import com.lorvemex.core.data.exporter.IExportProcessor;
import com.lorvemex.core.servers.IListCriteria;
import java.util.Date;
import javax.xml.namespace.QName;

public class WorkingFileTransformingExportProcessor implements IExportProcessor {
    public WorkingFileTransformingExportProcessor() { }
    public void addParameter(String name, Object value) {}
    public void setIterationsForListenerUpdate(Integer iterations) {}
    public int process(String fileName, String tempFileName, QName serverQName, Date from, Date to, IListCriteria criteria, Integer maxEntities, Boolean b) throws DataExportException { return 0; }
}
