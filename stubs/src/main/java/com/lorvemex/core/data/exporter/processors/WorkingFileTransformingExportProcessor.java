// Stand-in for the absent framework: an export processor that writes a working file and transforms it with a stylesheet.
package com.lorvemex.core.data.exporter.processors;

import com.lorvemex.core.data.exporter.DataExportException;
import com.lorvemex.core.data.exporter.IExportProcessor;
import com.lorvemex.core.servers.IListCriteria;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.namespace.QName;

public class WorkingFileTransformingExportProcessor implements IExportProcessor {
    private final Map<String, Object> parameters = new LinkedHashMap<>();
    private Integer iterationsForListenerUpdate;

    public WorkingFileTransformingExportProcessor() { }
    /** A parameter handed to the stylesheet. */
    public void addParameter(String name, Object value) { parameters.put(name, value); }
    public void setIterationsForListenerUpdate(Integer iterations) { this.iterationsForListenerUpdate = iterations; }
    public int process(String fileName, String tempFileName, QName serverQName, Date from, Date to, IListCriteria criteria, Integer maxEntities, Boolean b) throws DataExportException { throw new UnsupportedOperationException("stand-in: see [FILES]"); }
}
