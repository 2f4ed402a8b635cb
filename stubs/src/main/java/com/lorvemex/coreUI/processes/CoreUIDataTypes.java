// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

public class CoreUIDataTypes {
    public CoreUIDataTypes() { }
    public static final IApplicationProcessDataType ENTITY_NAME_DATA = new ApplicationProcessDataType("ENTITY_NAME_DATA", Object.class);
    public static final IApplicationProcessDataType ENTITY_NAMESPACE_DATA = new ApplicationProcessDataType("ENTITY_NAMESPACE_DATA", Object.class);
    public static final IApplicationProcessDataType USER_ID_DATA = new ApplicationProcessDataType("USER_ID_DATA", Object.class);
    public static final IApplicationProcessDataType ENTITY_SERVER_NAME_DATA = new ApplicationProcessDataType("ENTITY_SERVER_NAME_DATA", Object.class);
    public static final IApplicationProcessDataType ROLE_KEY_DATA = new ApplicationProcessDataType("ROLE_KEY_DATA", Object.class);
    public static final IApplicationProcessDataType LIST_DATA = new ApplicationProcessDataType("LIST_DATA", Object.class);
    public static final IApplicationProcessDataType DEVICE_ID_DATA = new ApplicationProcessDataType("DEVICE_ID_DATA", Object.class);
    public static final IApplicationProcessDataType NUMBER_OF_THREADS = new ApplicationProcessDataType("NUMBER_OF_THREADS", Object.class);
    public static final IApplicationProcessDataType BUSINESS_PROCESS_ACTIVITY_INSTANCE_REF_DATA = new ApplicationProcessDataType("BUSINESS_PROCESS_ACTIVITY_INSTANCE_REF_DATA", Object.class);
    public static final IApplicationProcessDataType BUSINESS_PROCESS_ID_DATA = new ApplicationProcessDataType("BUSINESS_PROCESS_ID_DATA", Object.class);
    public static final IApplicationProcessDataType BUSINESS_PROCESS_ACTIVITY_ID_DATA = new ApplicationProcessDataType("BUSINESS_PROCESS_ACTIVITY_ID_DATA", Object.class);
    public static final IApplicationProcessDataType CONNECTED_PROCESS_CLIENT_ID_DATA = new ApplicationProcessDataType("CONNECTED_PROCESS_CLIENT_ID_DATA", Object.class);
    public static final IApplicationProcessDataType QUEUE_CONNECTION_DATA = new ApplicationProcessDataType("QUEUE_CONNECTION_DATA", Object.class);
    public static final IApplicationProcessDataType ENTITY_KEY_DATA = new ApplicationProcessDataType("ENTITY_KEY_DATA", Object.class);
    public static final IApplicationProcessDataType OBJECT_DATA = new ApplicationProcessDataType("OBJECT_DATA", Object.class);
    public static final IApplicationProcessDataType CONNECTED_PROCESS_HOST_ID_DATA = new ApplicationProcessDataType("CONNECTED_PROCESS_HOST_ID_DATA", Object.class);
    public static final IApplicationProcessDataType CONNECTED_PROCESS_ID_DATA = new ApplicationProcessDataType("CONNECTED_PROCESS_ID_DATA", Object.class);
    public static final IApplicationProcessDataType PROCESS_CONNECTIONS_DEFINITION_ID_DATA = new ApplicationProcessDataType("PROCESS_CONNECTIONS_DEFINITION_ID_DATA", Object.class);
    public static final IApplicationProcessDataType PROCESS_CONNECTIONS_CONTEXT_DATA = new ApplicationProcessDataType("PROCESS_CONNECTIONS_CONTEXT_DATA", Object.class);
    public static final IApplicationProcessDataType QUEUE_NAME_DATA = new ApplicationProcessDataType("QUEUE_NAME_DATA", Object.class);
    public static final IApplicationProcessDataType ITERABLE = new ApplicationProcessDataType("ITERABLE", Object.class);
    public static final IApplicationProcessDataType MAX_QUEUE_ENTRIES = new ApplicationProcessDataType("MAX_QUEUE_ENTRIES", Object.class);
    public static final IApplicationProcessDataType TIMEOUT_MS = new ApplicationProcessDataType("TIMEOUT_MS", Object.class);
    public static final IApplicationProcessDataType QUEUE_WRITER_DATA = new ApplicationProcessDataType("QUEUE_WRITER_DATA", Object.class);
    public static final IApplicationProcessDataType QUEUE_READER_DATA = new ApplicationProcessDataType("QUEUE_READER_DATA", Object.class);
    public static final IApplicationProcessDataType LIST_CRITERIA_DATA = new ApplicationProcessDataType("LIST_CRITERIA_DATA", Object.class);
    public static final IApplicationProcessDataType CURSOR_LIST_DATA = new ApplicationProcessDataType("CURSOR_LIST_DATA", Object.class);
    public static final IApplicationProcessDataType SEQUENCE_NUMBER_SOURCE_DATA = new ApplicationProcessDataType("SEQUENCE_NUMBER_SOURCE_DATA", Object.class);
    public static final IApplicationProcessDataType SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA = new ApplicationProcessDataType("SEQUENCE_NUMBER_SOURCE_APPLICATION_DATA", Object.class);
    public static final IApplicationProcessDataType SEQUENCE_NUMBER_TOPIC_DATA = new ApplicationProcessDataType("SEQUENCE_NUMBER_TOPIC_DATA", Object.class);
    public static final IApplicationProcessDataType XML_DATA = new ApplicationProcessDataType("XML_DATA", Object.class);
    public static final IApplicationProcessDataType CONNECTION_POINT_ID_DATA = new ApplicationProcessDataType("CONNECTION_POINT_ID_DATA", Object.class);
    public static final IApplicationProcessDataType SEQUENCE_NUMBER_RECIPIENT_DATA = new ApplicationProcessDataType("SEQUENCE_NUMBER_RECIPIENT_DATA", Object.class);
    public static final IApplicationProcessDataType ASYNC_SERVER_PROCESSING_METHOD_DATA = new ApplicationProcessDataType("ASYNC_SERVER_PROCESSING_METHOD_DATA", Object.class);
    public static final IApplicationProcessDataType ENTITY_DATA = new ApplicationProcessDataType("ENTITY_DATA", Object.class);
    public static final IApplicationProcessDataType EXTENSION_POINT_ID_DATA = new ApplicationProcessDataType("EXTENSION_POINT_ID_DATA", Object.class);
}
