package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.entities.XMLParseException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.xml.XMLDeserializerUtil;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotification;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.DatabaseMessageServiceSession;
import com.lorvemex.messageService.message.IDataMessage;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.IReceipt;
import com.lorvemex.messageService.message.ITextMessage;

/**
 * The Updates implementation of the IMessageServiceSession.
 */
public class UpdateMessageServiceSession extends DatabaseMessageServiceSession implements IMessageServiceSession
{
	private static Logger logger = Logger.getLogger( UpdateMessageServiceSession.class );
	
	/**
	 * Creates a new instance of this class.
	 *
	 * @param connection  The connection for the session.
	 * @param acknowledgmentMethod  The acknowledgement method for the session.
	 * @throws MessagingException 
	 */
	public UpdateMessageServiceSession( IMessageServiceConnection connection, AcknowledgementMethod acknowledgmentMethod ) throws MessagingException
	{
		super( connection, acknowledgmentMethod );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMessage convertMessage( IMessage originalMessage ) throws MessagingException
	{
		try
		{
			// Text messages become Update entities whose notification is parsed from the text;
			// data and receipt messages are copied into new instances from this session.
			if( originalMessage instanceof ITextMessage )
			{
				IUpdate message = new Update();
				message.initialise( originalMessage );
				// New updates start with status 1 and the time of receipt, the same starting
				// values used by createDataMessage and createTextMessage.
				message.setStatus(IUpdate.STATUS_PENDING);
				message.setDateReceived(DateUtils.getNow());
				String notificationString = ((ITextMessage)originalMessage).getText();
				// The text must deserialize to an IUpdateNotification; any other root type throws
				// ClassCastException, which is not caught here.
				IUpdateNotification notification = (IUpdateNotification)XMLDeserializerUtil.getInstance().createFromXML(notificationString);
				message.setUpdateNotification(notification);
				return message;
			}
			else if( originalMessage instanceof IDataMessage )
			{
				IDataMessage message = this.createDataMessage();
				message.initialise( originalMessage );
				return message;
			}
			else if( originalMessage instanceof IReceipt )
			{
				IReceipt message = this.createReceiptMessage();
				message.initialise( originalMessage );
				return (IMessage) message;
			}
		}
		catch( PropertyValidationException pve )
		{
			// Validation and parse failures are logged and then fall through to the
			// UnsupportedMessageType exception below, as does any unmatched message type.
			logger.log( 1000, "Invalid message data.", pve );
		}
		catch( XMLParseException e )
		{
			logger.log( 1000, "Invalid message data.", e );
		}

		throw new MessagingException( "UnsupportedMessageType", "The message " + originalMessage + " type is unsupported." );
	}

	/**
	 * Creates a new BinaryUpdate instance (subclasses may wish to override this).
	 *
	 * @return  A new BinaryUpdate instance.
	 * @throws MessagingException for session failures.
	 */
	public IDataMessage createDataMessage() throws MessagingException
	{
		IBinaryUpdate update = new BinaryUpdate();
		try
		{
			// Both values are fixed, so the declared PropertyValidationException is ignored.
			update.setStatus(IUpdate.STATUS_PENDING);
			update.setDateReceived(DateUtils.getNow());
		}
		catch( PropertyValidationException e )
		{
			//this should never happen.
		}
		return update;
	}

	/**
	 * Creates a new XMLUpdate instance (subclasses may wish to override this).
	 *
	 * @return  A new XMLUpdate instance.
	 */
	@Override
	public ITextMessage createTextMessage() throws MessagingException
	{
		IXMLUpdate update = new XMLUpdate();
		try
		{
			update.setStatus(IUpdate.STATUS_PENDING);
			update.setDateReceived(DateUtils.getNow());
		}
		catch( PropertyValidationException e )
		{
			//this should never happen.
		}
		return update;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMessageReader<IMessage> getQueueReader( String queueName ) throws QueueException
	{
		//Reading from the update queue is not supported.
		return null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public IMessageWriter<IMessage> getQueueWriter( String queueName ) throws QueueException
	{
		// Each call returns a new writer, and queueName is not used: every write goes to the
		// "Updates" queue.
		return new UpdateMessageQueueWriter( this, getConnection().getClientId());
	}
}
