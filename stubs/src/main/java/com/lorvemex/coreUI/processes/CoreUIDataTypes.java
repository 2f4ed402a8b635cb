// Stand-in for the absent framework: the names of the UI framework's process data items.
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/** Names are those the plug-in's @Input/@Output use for the same items. */
public class CoreUIDataTypes {
    public CoreUIDataTypes() { }
    public static final IApplicationProcessDataType ENTITY_NAME_DATA = new ApplicationProcessDataType("lorvemex.coreUI.EntityName", "java.lang.String");
    public static final IApplicationProcessDataType ENTITY_NAMESPACE_DATA = new ApplicationProcessDataType("lorvemex.coreUI.EntityNamespace", "java.lang.String");
    public static final IApplicationProcessDataType USER_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.UserId", "java.lang.String");
    public static final IApplicationProcessDataType ENTITY_SERVER_NAME_DATA = new ApplicationProcessDataType("lorvemex.coreUI.EntityServerName", "javax.xml.namespace.QName");
    public static final IApplicationProcessDataType ROLE_KEY_DATA = new ApplicationProcessDataType("lorvemex.mfc.RoleKey", "com.lorvemex.mfc.role.IRoleKey");
    public static final IApplicationProcessDataType LIST_DATA = new ApplicationProcessDataType("lorvemex.coreUI.List", "java.util.List");
    public static final IApplicationProcessDataType DEVICE_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.DeviceId", "java.lang.String");
    public static final IApplicationProcessDataType NUMBER_OF_THREADS = new ApplicationProcessDataType("lorvemex.coreUI.NumberOfThreads", "java.lang.Integer");
    public static final IApplicationProcessDataType BUSINESS_PROCESS_ACTIVITY_INSTANCE_REF_DATA = new ApplicationProcessDataType("lorvemex.coreUI.business.process.BusinessProcessActivityInstanceRef", "com.lorvemex.core.business.process.BusinessProcessData");
    public static final IApplicationProcessDataType BUSINESS_PROCESS_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.business.process.BusinessProcessID", "java.lang.String");
    public static final IApplicationProcessDataType BUSINESS_PROCESS_ACTIVITY_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.business.process.BusinessProcessActivityId", "java.lang.String");
    public static final IApplicationProcessDataType CONNECTED_PROCESS_CLIENT_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.ConnectedProcessClientId", "java.lang.String");
    public static final IApplicationProcessDataType QUEUE_CONNECTION_DATA = new ApplicationProcessDataType("lorvemex.coreUI.QueueConnection", "com.lorvemex.core.queues.connection.IQueueConnection");
    public static final IApplicationProcessDataType ENTITY_KEY_DATA = new ApplicationProcessDataType("lorvemex.coreUI.Key", "com.lorvemex.core.entities.IEntityKey");
    public static final IApplicationProcessDataType OBJECT_DATA = new ApplicationProcessDataType("lorvemex.coreUI.Object", "java.lang.Object");
    public static final IApplicationProcessDataType CONNECTED_PROCESS_HOST_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.ConnectedProcessHostId", "java.lang.String");
    public static final IApplicationProcessDataType CONNECTED_PROCESS_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.ConnectedProcessId", "java.lang.String");
    public static final IApplicationProcessDataType PROCESS_CONNECTIONS_DEFINITION_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.ProcessConnectionsDefinitionId", "java.lang.String");
    public static final IApplicationProcessDataType PROCESS_CONNECTIONS_CONTEXT_DATA = new ApplicationProcessDataType("lorvemex.coreUI.ProcessConnectionsContext", "com.lorvemex.core.processConnections.IProcessConnectionsContext");
    public static final IApplicationProcessDataType QUEUE_NAME_DATA = new ApplicationProcessDataType("lorvemex.coreUI.QueueName", "java.lang.String");
    public static final IApplicationProcessDataType ITERABLE = new ApplicationProcessDataType("lorvemex.coreUI.Iterable", "java.lang.Object");
    public static final IApplicationProcessDataType MAX_QUEUE_ENTRIES = new ApplicationProcessDataType("lorvemex.coreUI.MaxQueueEntries", "java.lang.Integer");
    public static final IApplicationProcessDataType TIMEOUT_MS = new ApplicationProcessDataType("lorvemex.coreUI.TimeoutMS", "java.lang.Integer");
    public static final IApplicationProcessDataType QUEUE_WRITER_DATA = new ApplicationProcessDataType("lorvemex.coreUI.QueueWriter", "com.lorvemex.core.queues.IQueueWriter");
    public static final IApplicationProcessDataType QUEUE_READER_DATA = new ApplicationProcessDataType("lorvemex.coreUI.QueueReader", "com.lorvemex.core.queues.IQueueReader");
    public static final IApplicationProcessDataType LIST_CRITERIA_DATA = new ApplicationProcessDataType("lorvemex.coreUI.ListCriteria", "com.lorvemex.core.servers.IListCriteria");
    public static final IApplicationProcessDataType CURSOR_LIST_DATA = new ApplicationProcessDataType("lorvemex.coreUI.CursorList", "com.lorvemex.core.database.list.ICursorDataList");
    public static final IApplicationProcessDataType SEQUENCE_NUMBER_SOURCE_DATA = new ApplicationProcessDataType("lorvemex.coreUI.SequenceNumberSource", "java.lang.String");
    public static final IApplicationProcessDataType SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA = new ApplicationProcessDataType("lorvemex.coreUI.SequenceNumberSourceApplication", "java.lang.String");
    public static final IApplicationProcessDataType SEQUENCE_NUMBER_TOPIC_DATA = new ApplicationProcessDataType("lorvemex.coreUI.SequenceNumberTopic", "java.lang.String");
    public static final IApplicationProcessDataType XML_DATA = new ApplicationProcessDataType("lorvemex.coreUI.XML", "java.lang.String");
    public static final IApplicationProcessDataType CONNECTION_POINT_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.ConnectionPointId", "java.lang.String");
    public static final IApplicationProcessDataType SEQUENCE_NUMBER_RECIPIENT_DATA = new ApplicationProcessDataType("lorvemex.coreUI.SequenceNumberRecipient", "java.lang.String");
    public static final IApplicationProcessDataType ASYNC_SERVER_PROCESSING_METHOD_DATA = new ApplicationProcessDataType("lorvemex.coreUI.AsyncServerProcessingMethod", "java.lang.String");
    public static final IApplicationProcessDataType ENTITY_DATA = new ApplicationProcessDataType("lorvemex.coreUI.Entity", "com.lorvemex.core.entities.IEntity");
    public static final IApplicationProcessDataType EXTENSION_POINT_ID_DATA = new ApplicationProcessDataType("lorvemex.coreUI.ExtensionPointId", "java.lang.String");
}
