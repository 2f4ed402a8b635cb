// Stand-in for the absent framework: a process-connections definition (providers, connected processes, connections), read from XML.
package com.lorvemex.core.processConnections;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;
import javax.xml.namespace.QName;

/**
 * <pre>
 * &lt;processConnections id="Default"&gt;
 *   &lt;provider id="Documents" factory="...DocumentMessageServiceConnectionFactory"&gt;&lt;property name="..." value="..."/&gt;&lt;/provider&gt;
 *   &lt;process id="TP" name="..." host="..." queue="embedded queue name or EL"&gt;&lt;inboundQueue&gt;TP&lt;/inboundQueue&gt;&lt;/process&gt;
 *   &lt;connection id="..." from="process id" point="connection point id" provider="Documents" to="queue name or EL"/&gt;
 * &lt;/processConnections&gt;
 * </pre>
 */
@XmlRootElement(name = "processConnections")
@XmlAccessorType(XmlAccessType.FIELD)
public class ProcessConnectionsDef implements IProcessConnectionsDef {
    private static final long serialVersionUID = 1L;
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "processConnections", "core");

    @XmlAttribute private String id;
    @XmlElement(name = "provider") private List<Provider> providers = new ArrayList<>();
    @XmlElement(name = "process") private List<Process> processes = new ArrayList<>();
    @XmlElement(name = "connection") private List<Connection> connections = new ArrayList<>();

    public String getId() { return id; }

    public QName getEntityQName() { return ENTITY_QNAME; }

    public Map<String, IConnectionProviderDef> getConnectionProviders() {
        Map<String, IConnectionProviderDef> map = new LinkedHashMap<>();
        providers.forEach(p -> map.put(p.id, p));
        return map;
    }

    public Map<String, IProcessConnectionDef> getProcessConnections() {
        Map<String, IProcessConnectionDef> map = new LinkedHashMap<>();
        connections.forEach(c -> map.put(c.id, c));
        return map;
    }

    public List<IConnectedProcessDef<?>> getConnectedProcesses() { return new ArrayList<>(processes); }

    public Process getProcess(String processId) {
        return processes.stream().filter(p -> p.id.equals(processId)).findFirst().orElse(null);
    }

    public Connection getConnection(String fromId, String connectionPointId) {
        return connections.stream().filter(c -> c.from.equals(fromId) && c.point.equals(connectionPointId)).findFirst().orElse(null);
    }

    /** A queue provider; it is also the endpoint its connections are made with. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "ProcessConnectionsProvider")
    public static class Provider implements IQueueConnectionProviderDef, IQueueProviderEndpointReference {
        private static final long serialVersionUID = 1L;
        @XmlAttribute private String id;
        @XmlAttribute private String factory;
        @XmlElement(name = "property") private List<Property> properties = new ArrayList<>();

        public String getConnectionProviderId() { return id; }
        public String getConnectionFactoryClassName() { return factory; }

        public String getProperty(String name) {
            return properties.stream().filter(p -> p.name.equals(name)).map(p -> p.value).findFirst().orElse(null);
        }

        public boolean getIsDynamicEndpoint() { return false; }
        public QName getEntityQName() { return new QName(ENTITY_QNAME.getNamespaceURI(), "queueProviderEndpointReference"); }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "ProcessConnectionsProperty")
    public static class Property {
        @XmlAttribute private String name;
        @XmlAttribute private String value;
    }

    /** A connection from a process's connection point, through a provider, to a queue. */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "ProcessConnection")
    public static class Connection implements IProcessConnectionDef {
        @XmlAttribute private String id;
        @XmlAttribute private String from;
        @XmlAttribute private String point;
        @XmlAttribute private String provider;
        @XmlAttribute private String to;

        public String getProviderId() { return provider; }
        public String getToId() { return to; }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "ConnectedProcess")
    public static class Process implements IConnectedApplicationProcessDef, IConnectedApplicationProcessMetaData {
        @XmlAttribute private String id;
        @XmlAttribute private String name;
        @XmlAttribute private String host;
        @XmlAttribute private String queue;
        @XmlElement(name = "inboundQueue") private List<QueueKey> inboundQueues = new ArrayList<>();

        public String getName() { return name; }
        public String getHostId() { return host; }
        public IConnectedApplicationProcessMetaData getMetaData() { return this; }
        public IQueueDefKey[] getInboundQueues() { return inboundQueues.toArray(new IQueueDefKey[0]); }
        /** The process's embedded queue name, or null. */
        public String getQueue() { return queue; }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "QueueDefKey")
    public static class QueueKey implements IQueueDefKey {
        private static final long serialVersionUID = 1L;
        @XmlValue private String queueId;

        public String getQueueId() { return queueId; }
        public QName getKeyedEntityQName() { return new QName(ENTITY_QNAME.getNamespaceURI(), "queueDef"); }
        public String[][] getComponents() { return new String[][] { { "queueId", queueId } }; }
        public QName getEntityQName() { return new QName(ENTITY_QNAME.getNamespaceURI(), "queueDefKey"); }
    }
}
