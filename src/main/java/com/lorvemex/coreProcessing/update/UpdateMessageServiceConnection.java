package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.DatabaseMessageServiceConnection;

/**
 * Updates implementation of a IMessageServiceConnection.
 */
public class UpdateMessageServiceConnection extends DatabaseMessageServiceConnection implements IMessageServiceConnection
{
	/**
	 * Creates a new instance of this class.
	 *
	 * @param clientId  The clientId.
	 * @param endPoint  The endpoint providing access to Updates.
	 */
	public UpdateMessageServiceConnection( String clientId, IQueueProviderEndpointReference endPoint )
	{
		super( clientId, endPoint );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMessageServiceSession getSession() throws MessagingException
	{
		// Sessions created without an explicit method use AUTO_ACKNOWLEDGE; each call returns a
		// new session.
		return new UpdateMessageServiceSession( this, AcknowledgementMethod.AUTO_ACKNOWLEDGE );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMessageServiceSession getSession( AcknowledgementMethod acknowledgementMethod ) throws MessagingException
	{
		// Each call builds a new session with the given acknowledgement method.
		return new UpdateMessageServiceSession( this, acknowledgementMethod );
	}
}
