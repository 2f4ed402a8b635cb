/*
 * Creates UpdateMessageServiceConnection instances for a client id and endpoint; sessions from
 * those connections hand out the update queue writer. No management bean is offered.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.queues.connection.IQueueConnectionFactory;
import com.lorvemex.core.queues.connection.IQueueConnectionManagementBean;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.MessagingException;

/**
 * The Updates implementation of the IQueueConnectionFactory.
 */
public class UpdateMessageServiceConnectionFactory implements IQueueConnectionFactory
{
	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMessageServiceConnection createConnection( String clientId, IQueueProviderEndpointReference endPoint ) throws MessagingException
	{
		return new UpdateMessageServiceConnection( clientId, endPoint );
	}

	/**
	 * {@inheritDoc}
	 */
	public IQueueConnectionManagementBean createManagementBean() throws QueueException
	{
		// Always null, so callers asking for a management bean must handle its absence.
		return null;
	}

}
