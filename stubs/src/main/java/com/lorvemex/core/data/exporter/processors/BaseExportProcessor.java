// Stand-in for the absent framework: what the export processors share: picking the entities and splitting them over files.
package com.lorvemex.core.data.exporter.processors;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.namespace.QName;

import com.lorvemex.core.data.exporter.DataExportException;
import com.lorvemex.core.data.exporter.IExportProcessor;
import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IListCriteria;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.servers.ListCriteria;
import com.lorvemex.core.servers.LockType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.XMLSerializerUtil;

/**
 * The entities are those the server's listAll gives for the criteria, last updated from the first
 * date to the second (either may be open), loaded one by one. They go maxEntities a file to
 * &lt;directory&gt;/&lt;entity&gt;.&lt;export type&gt; or, when more files are needed,
 * &lt;entity&gt;_1.&lt;type&gt;, &lt;entity&gt;_2.&lt;type&gt;...; none are written when there are none.
 */
public abstract class BaseExportProcessor implements IExportProcessor {
    private static final Logger logger = Logger.getLogger(BaseExportProcessor.class);
    private Integer iterationsForListenerUpdate;

    /** Progress is logged every so many entities. */
    public void setIterationsForListenerUpdate(Integer iterations) { this.iterationsForListenerUpdate = iterations; }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public int process(String directory, String exportType, QName serverQName, Date from, Date to, IListCriteria criteria, Integer maxEntities,
            Boolean removeLastUpdated) throws DataExportException {
        try {
            IServer server = EntityServerProxy.getServer(serverQName);
            List<IKeyedEntity<?>> entities = new ArrayList<>();
            for (IKeyedListElement element : (List<IKeyedListElement>) server.listAll(criteria != null ? criteria : new ListCriteria())) {
                IKeyedEntity<?> entity = (IKeyedEntity<?>) server.load((IEntityKey) element.getKey(), LockType.READ_LOCK);
                if (entity instanceof ITimestampedEntity) {
                    Date updated = ((ITimestampedEntity) entity).getLastUpdated();
                    if (updated != null && (from != null && updated.before(from) || to != null && updated.after(to))) {
                        continue;
                    }
                    if (Boolean.TRUE.equals(removeLastUpdated)) {
                        ((ITimestampedEntity) entity).setLastUpdated(null);
                    }
                }
                entities.add(entity);
                if (iterationsForListenerUpdate != null && iterationsForListenerUpdate > 0 && entities.size() % iterationsForListenerUpdate == 0) {
                    logger.log(500, "Exporting " + serverQName + ": " + entities.size() + " read");
                }
            }
            int perFile = maxEntities != null && maxEntities > 0 ? maxEntities : Math.max(1, entities.size());
            int files = (entities.size() + perFile - 1) / perFile;
            new File(directory).mkdirs();
            for (int i = 0; i < files; i++) {
                String name = serverQName.getLocalPart() + (files > 1 ? "_" + (i + 1) : "") + "." + exportType.toLowerCase();
                write(new File(directory, name), serverQName, entities.subList(i * perFile, Math.min(entities.size(), (i + 1) * perFile)));
            }
            return entities.size();
        } catch (DataExportException e) {
            throw e;
        } catch (Exception e) {
            throw new DataExportException("Failed to export " + serverQName + ": " + e, e);
        }
    }

    /** Writes one file of entities. */
    protected abstract void write(File file, QName serverQName, List<IKeyedEntity<?>> entities) throws Exception;

    /** The XML declaration, then &lt;Batch&gt; with each entity's XML on lines of its own. */
    protected static void writeBatch(Writer out, List<String> entityXML) throws IOException {
        out.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\r\n<Batch>\r\n");
        for (String xml : entityXML) {
            int end = xml.startsWith("<?xml") ? xml.indexOf("?>") : -1;
            out.write((end >= 0 ? xml.substring(end + 2).trim() : xml.trim()) + "\r\n");
        }
        out.write("</Batch>\r\n");
    }

    protected static String xml(Object entity) throws Exception { return XMLSerializerUtil.getInstance().getXML(entity); }

    /** Dates as the import reads them. */
    protected static String formatDate(Date date) { return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(date); }
}
