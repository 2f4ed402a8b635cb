/*
 * Creates a document message service connection for a client id and endpoint reference, and
 * supplies no management bean.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueConnectionFactory;
import com.lorvemex.core.queues.connection.IQueueConnectionManagementBean;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.MessagingException;

public class DocumentMessageServiceConnectionFactory implements IQueueConnectionFactory
{   
   @Override
   public IMessageServiceConnection createConnection(String clientId, IQueueProviderEndpointReference endPointRef) throws MessagingException
   {
      // Each call builds a new connection.
      return new DocumentMessageServiceConnection(clientId, endPointRef);
   }

   @Override
   public IQueueConnectionManagementBean createManagementBean() throws QueueException
   {
      // No management bean for this queue manager so return null.
      return null;
   }
}
