// Stand-in for the absent framework: makes connections to a queue provider.
package com.lorvemex.core.queues.connection;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.MessagingException;

public interface IQueueConnectionFactory {
    IMessageServiceConnection createConnection(String clientId, IQueueProviderEndpointReference endpointRef) throws MessagingException;
    IQueueConnectionManagementBean createManagementBean() throws QueueException;
}
