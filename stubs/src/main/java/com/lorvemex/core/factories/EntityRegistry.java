// Stand-in for the absent framework: the registry of entities, their servers, mappings and upgrades.
package com.lorvemex.core.factories;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.lorvemex.core.entities.IEntity;

/**
 * Reads every META-INF/lorvemex/entities.xml on the class path (the plug-in's) and the stand-in's
 * own META-INF/lorvemex/stand-in-entities.xml. Each lists its entities:
 * <pre>
 * &lt;entities namespace="http://www.lorvemex.com/core"&gt;
 *   &lt;entity name="changeSet" class="..ChangeSet" key="..ChangeSetKey" server="..ChangeSetDBServer"
 *           mapping="path/of/Mapping.xml" version="1.5"&gt;
 *     &lt;upgrade class="..ChangeSetDBUpgrade1_4To1_5"/&gt;
 *   &lt;/entity&gt;
 *   &lt;class name="..another class bound to XML"/&gt;
 * &lt;/entities&gt;
 * </pre>
 * Only name and class are required; namespace defaults to that of the enclosing entities element.
 * Entity, key and listed classes together make up the XML context.
 */
public final class EntityRegistry {
    public static final String RESOURCE = "META-INF/lorvemex/entities.xml";
    /** The stand-in's own registry; named apart so the build's one class folder keeps both. */
    public static final String STAND_IN_RESOURCE = "META-INF/lorvemex/stand-in-entities.xml";

    private static EntityRegistry instance;

    private final Map<QName, Entry> entries = new LinkedHashMap<>();
    private final Map<QName, Entry> byKey = new LinkedHashMap<>();
    private final Set<Class<?>> boundClasses = new LinkedHashSet<>();

    public static synchronized EntityRegistry getInstance() {
        if (instance == null) {
            instance = new EntityRegistry();
        }
        return instance;
    }

    private EntityRegistry() {
        ClassLoader cl = EntityRegistry.class.getClassLoader();
        try {
            for (String resource : new String[] { STAND_IN_RESOURCE, RESOURCE }) {
                Enumeration<URL> urls = cl.getResources(resource);
                while (urls.hasMoreElements()) {
                    URL url = urls.nextElement();
                    try (InputStream in = url.openStream()) {
                        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                        Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
                        String namespace = root.getAttribute("namespace");
                        NodeList list = root.getElementsByTagName("entity");
                        for (int i = 0; i < list.getLength(); i++) {
                            add(new Entry((Element) list.item(i), namespace, cl));
                        }
                        NodeList classes = root.getElementsByTagName("class");
                        for (int i = 0; i < classes.getLength(); i++) {
                            boundClasses.add(Class.forName(((Element) classes.item(i)).getAttribute("name"), true, cl));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Failed to read the entity registry " + RESOURCE + ": " + e, e);
        }
    }

    private void add(Entry entry) {
        entries.put(entry.qname, entry);
        boundClasses.add(entry.entityClass);
        if (entry.keyClass != null) {
            boundClasses.add(entry.keyClass);
            byKey.put(entry.keyQName, entry);
        }
    }

    public List<Entry> getEntries() { return Collections.unmodifiableList(new ArrayList<>(entries.values())); }

    /** The entry of an entity, found by the entity's QName or by its key's; null when none. */
    public Entry getEntry(QName qname) {
        Entry entry = entries.get(qname);
        return entry != null ? entry : byKey.get(qname);
    }

    public Class<?>[] getBoundClasses() { return boundClasses.toArray(new Class<?>[0]); }

    /** One registered entity. */
    public static final class Entry {
        private final QName qname;
        private final Class<?> entityClass;
        private final Class<?> keyClass;
        private final QName keyQName;
        private final String serverClassName;
        private final String mappingResource;
        private final String version;
        private final List<String> upgradeClassNames = new ArrayList<>();

        Entry(Element e, String defaultNamespace, ClassLoader cl) throws Exception {
            String ns = e.hasAttribute("namespace") ? e.getAttribute("namespace") : defaultNamespace;
            qname = new QName(ns, e.getAttribute("name"));
            entityClass = Class.forName(e.getAttribute("class"), true, cl);
            keyClass = e.hasAttribute("key") ? Class.forName(e.getAttribute("key"), true, cl) : null;
            keyQName = keyClass == null ? null : ((IEntity) keyClass.getDeclaredConstructor().newInstance()).getEntityQName();
            serverClassName = e.hasAttribute("server") ? e.getAttribute("server") : null;
            mappingResource = e.hasAttribute("mapping") ? e.getAttribute("mapping") : null;
            version = e.hasAttribute("version") ? e.getAttribute("version") : null;
            NodeList upgrades = e.getElementsByTagName("upgrade");
            for (int i = 0; i < upgrades.getLength(); i++) {
                upgradeClassNames.add(((Element) upgrades.item(i)).getAttribute("class"));
            }
        }

        public QName getQName() { return qname; }

        public Class<?> getEntityClass() { return entityClass; }

        /** The key class, or null when the entity has no key registered. */
        public Class<?> getKeyClass() { return keyClass; }

        public QName getKeyQName() { return keyQName; }

        /** The server class name, or null when the entity is not persisted by a server. */
        public String getServerClassName() { return serverClassName; }

        /** The class-path resource of the current mapping, or null. */
        public String getMappingResource() { return mappingResource; }

        /** The current schema version, or null. */
        public String getVersion() { return version; }

        /** The upgrade classes, in the order they run. */
        public List<String> getUpgradeClassNames() { return Collections.unmodifiableList(upgradeClassNames); }
    }
}
