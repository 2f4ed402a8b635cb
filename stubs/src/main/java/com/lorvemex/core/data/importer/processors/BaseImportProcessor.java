// Stand-in for the absent framework: what the import processors share: settings, entity XML (after a stylesheet) to entities, storing them.
package com.lorvemex.core.data.importer.processors;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import com.lorvemex.core.data.importer.DataImportException;
import com.lorvemex.core.data.importer.IImportProcessor;
import com.lorvemex.core.data.importer.IImportResult;
import com.lorvemex.core.data.importer.ImportResult;
import com.lorvemex.core.data.importer.listeners.IImportProcessorListener;
import com.lorvemex.core.data.transform.ITransform;
import com.lorvemex.core.data.transformer.DefaultXMLTransformer;
import com.lorvemex.core.database.DataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.DatabaseLockException;
import com.lorvemex.core.database.IDataAccessTransaction;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.persistence.PropertyAccess;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.servers.IServer;
import com.lorvemex.core.signOn.ISignedOnUser;
import com.lorvemex.core.xml.XMLSerializerUtil;
import com.lorvemex.mfc.role.IRoleKey;

/**
 * Entity XML is one entity element or a Batch element of them. With a stylesheet the processor's
 * input, as XML, is transformed first and the result read as entity XML. Entities are stored through
 * the server of EntityServerName (else their own), inserted on an initial load, else saved; each
 * batch of batchSize entities in a transaction of the current session. An entity whose rules are
 * broken is refused, and the result tells why.
 */
public abstract class BaseImportProcessor implements IImportProcessor {
    public static final String CORE_NAMESPACE = "http://www.lorvemex.com/core";

    protected final ITransform transform;
    private ISignedOnUser user;
    private IRoleKey roleKey;
    private int batchSize = 100;
    private boolean initialLoad;
    private QName serverQName;
    private Map<String, Object> transformParameters = new HashMap<>();
    private final List<IImportProcessorListener> listeners = new ArrayList<>();
    private IDataAccessTransaction batch;
    private int inBatch;

    protected BaseImportProcessor(ITransform transform) { this.transform = transform; }

    public void setUser(ISignedOnUser user) { this.user = user; }
    public void setRoleKey(IRoleKey roleKey) { this.roleKey = roleKey; }
    public void setBatchSize(int batchSize) { this.batchSize = batchSize; }
    public void setInitialLoad(boolean initialLoad) { this.initialLoad = initialLoad; }
    public void setServerQName(QName serverQName) { this.serverQName = serverQName; }
    public QName getServerQName() { return serverQName; }
    public void setTransformParameters(Map<String, Object> parameters) { this.transformParameters = parameters != null ? parameters : new HashMap<>(); }
    public List<IImportProcessorListener> getListeners() { return listeners; }

    /** The flags are as callers pass them, (false, true, false); none changes what the stand-in does. */
    public IImportResult process(InputStream in, String sourceName, boolean b1, boolean b2, boolean b3) throws DataImportException {
        ImportResult result = new ImportResult(sourceName);
        boolean done = false;
        try {
            read(in, sourceName, result);
            done = true;
            return result;
        } catch (DataImportException e) {
            throw e;
        } catch (Exception e) {
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof DatabaseLockException) {
                    throw new DataImportException("DatabaseLock", "A record is locked: " + t.getMessage(), e);
                }
            }
            throw new DataImportException("ImportFailed", "Failed to import " + sourceName + ": " + e, e);
        } finally {
            endBatch(done);
        }
    }

    /** Reads the input and stores what it holds. */
    protected abstract void read(InputStream in, String sourceName, ImportResult result) throws Exception;

    /** Entity XML, one element or a Batch of them; transformed first when there is a stylesheet. */
    protected void readXML(Reader xml, ImportResult result) throws Exception {
        if (transform != null) {
            DefaultXMLTransformer transformer = new DefaultXMLTransformer(transform);
            transformParameters.forEach(transformer::setParameter);
            StringWriter out = new StringWriter();
            transformer.transform(xml, out);
            transformer.close();
            xml = new StringReader(out.toString());
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(new InputSource(xml)).getDocumentElement();
        if (!"Batch".equals(root.getLocalName())) {
            importElement(root, result);
            return;
        }
        for (Node node = root.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                importElement((Element) node, result);
            }
        }
    }

    /** One element of entity XML: the entity, stored. */
    protected void importElement(Element element, ImportResult result) throws Exception {
        Object value = XMLSerializerUtil.getContext().createUnmarshaller().unmarshal(element);
        value = value instanceof JAXBElement ? ((JAXBElement<?>) value).getValue() : value;
        if (!(value instanceof IKeyedEntity)) {
            throw new DataImportException("InvalidData", "Not an entity: {" + element.getNamespaceURI() + "}" + element.getLocalName(), null);
        }
        store((IKeyedEntity<?>) value, result);
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    protected void store(IKeyedEntity<?> entity, ImportResult result) throws Exception {
        IServer server = EntityServerProxy.getServer(serverQName != null ? serverQName : entity.getEntityQName());
        if (batch == null) {
            batch = DataAccessContext.getCurrentSession().beginTransaction();
        }
        try {
            if (initialLoad) {
                server.insert(entity);
            } else {
                server.save(entity);
            }
        } catch (DatabaseException e) {
            if (!"BrokenRules".equals(e.getErrorCode())) {
                throw e;
            }
            result.refuse(entity.getKey() + ": " + e.getMessage());
            return;
        }
        result.add(entity.getEntityQName());
        if (++inBatch >= batchSize) {
            endBatch(true);
        }
    }

    private void endBatch(boolean commit) {
        if (batch != null) {
            try {
                if (commit) {
                    batch.commit();
                } else {
                    batch.rollback();
                }
            } catch (Exception e) {
                throw new IllegalStateException("Failed to end an import batch: " + e, e);
            } finally {
                batch = null;
                inBatch = 0;
            }
        }
    }

    /** The entity QName a row names: "{ns}local", or a local name of the core namespace. */
    protected static QName entityQName(String name) {
        return name.startsWith("{") ? QName.valueOf(name) : new QName(CORE_NAMESPACE, name);
    }

    /** Sets a property (a dotted path) from text: dates as yyyy-MM-ddTHH:mm:ss[.SSS], others as the setter's type reads them. */
    protected static void setProperty(Object bean, String path, String text) throws ReflectiveOperationException {
        Object target = bean;
        String[] names = path.split("\\.");
        for (int i = 0; i < names.length - 1 && target != null; i++) {
            target = PropertyAccess.get(target, names[i]);
        }
        Class<?> type = target == null ? null : propertyType(target.getClass(), names[names.length - 1]);
        PropertyAccess.set(bean, path, type == Date.class ? parseDate(text) : text);
    }

    public static Date parseDate(String text) {
        return Date.from(LocalDateTime.parse(text.trim()).atZone(ZoneId.systemDefault()).toInstant());
    }

    private static Class<?> propertyType(Class<?> type, String name) {
        String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Method m : type.getMethods()) {
            if (m.getName().equals(setter) && m.getParameterCount() == 1) {
                return m.getParameterTypes()[0];
            }
        }
        return null;
    }
}
