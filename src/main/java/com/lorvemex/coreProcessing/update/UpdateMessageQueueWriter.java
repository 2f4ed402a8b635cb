/*
 * Writes update messages into the database-backed "Updates" queue by saving each one through an
 * UpdateDBServer while this session's data access session is made current on
 * CrossTxDataAccessContext. The constructor casts the given session to the database session type
 * and registers the queue name. write(T) goes through writeData, while write(T[]) saves the whole
 * array under a single swap of the current session. Both paths put the previous session back in a
 * finally block. A database error with code LOCKED becomes a QueueBusyException; any other
 * database error becomes a QueueException.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.database.CrossTxDataAccessContext;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDataAccessSession;
import com.lorvemex.core.queues.IQueue;
import com.lorvemex.core.queues.QueueBusyException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringUtils;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.IDatabaseMessageServiceSession;

public class UpdateMessageQueueWriter <T extends IUpdate> implements IMessageWriter<T>
{
	/**
	 * Set once per instance and returned as is by getQueueWriterID.
	 */
	private String writerId = StringUtils.getVMID();
	public static final String UPDATE_QUEUE_NAME = "Updates"; 
	/**
	 * Set to an UpdateDBServer in the constructor; every save in both write paths goes through it.
	 */
	private IUpdateServer updateServer = null;
	private String clientId = "";
	private IDatabaseMessageServiceSession session;
	
	private static Logger log = Logger.getLogger(UpdateMessageQueueWriter.class.getName());

	/**
	 * Creates a new instance of this class.
	 * @param daSession	The database Session that the written objects become part of.
	 * @throws MessagingException 
	 */
	public UpdateMessageQueueWriter(IMessageServiceSession daSession, String clientId) throws MessagingException
	{
		this.clientId = clientId;
		// The cast throws ClassCastException for any other session type, because registerQueue and
		// getDataAccessSession are only on the database session.
		this.session = (IDatabaseMessageServiceSession)daSession;
		this.updateServer = new UpdateDBServer();
		// Registered at construction, so the queue exists before the first write.
		this.session.registerQueue(UPDATE_QUEUE_NAME);
	}

	/**
	 * @see com.lorvemex.core.queues.IQueueWriter#getQueueType()
	 */
	public String getQueueType() throws QueueException
	{
		// A fixed string, whatever queue name was passed to the session.
		return "PersistentLocal";
	}

	protected void writeData( IUpdate object ) throws QueueException
	{
		IDataAccessSession oldSession = null;
		try
		{
			// The value returned by the swap is kept so the finally block can restore it; if the
			// swap itself throws, oldSession stays null and null is set back.
			oldSession = CrossTxDataAccessContext.setCurrentSession(this.session.getDataAccessSession());
			this.updateServer.save(object);
		}
		catch( DatabaseException e )
		{
    		// Only the LOCKED code is reported as busy; any other code falls through to a general
    		// write error.
    		if( e.getErrorCode().equals( "LOCKED" ))
    		{
    			throw new QueueBusyException( e, "Failed to write to queue " + getQueueName(), 5000 );
    		}

			throw new QueueException( e, "QueueWriteError", "Failed to place object on queue." );
		}
		finally
		{
    		try
    		{
    			// Runs on success and on failure, so the caller's current session is not left
    			// pointing at this writer's session.
    			CrossTxDataAccessContext.setCurrentSession( oldSession );
    		}
    		catch( DatabaseException e )
    		{
    			// A failed restore is only logged, so it does not replace the result or the
    			// exception of the save.
    			log.log( 1000, "Failed to reset data access session after writing to queue." );
    		}
		}
	}


	/**
	 * @see com.lorvemex.core.queues.IQueueWriter#close()
	 */
	public void close() throws QueueException
	{
		
	}

	/**
	 * @see com.lorvemex.core.queues.IQueueWriter#getNumberQueuedItems()
	 */
	@Override
	public int getNumberQueuedItems() throws QueueException
	{
		// Always zero; the queued items are not counted.
		return 0;
	}

	/**
	 * @see com.lorvemex.core.queues.IQueue#getNumberQueuedDataItems()
	 */
	public int getNumberQueuedDataItems() throws QueueException
	{
		return 0;
	}
	
	/**
	 * @see com.lorvemex.core.queues.IQueue#getQueueID()
	 */
	public String getQueueID() throws QueueException
	{
		return UPDATE_QUEUE_NAME;
	}

	/**
	 * @see com.lorvemex.core.queues.IQueue#getQueueName()
	 */
	public String getQueueName() throws QueueException
	{
		return UPDATE_QUEUE_NAME;
	}

	/**
	 * @see com.lorvemex.core.queues.IQueue#getQueueStatus()
	 */
	public IQueue.Status getQueueStatus() throws QueueException
	{
		return IQueue.Status.RUNNING;
	}

	/**
	 * @see com.lorvemex.core.queues.IQueueWriter#getQueueWriterID()
	 */
	public String getQueueWriterID() throws QueueException
	{
		return this.writerId;
	}

	/**
	 * @see com.lorvemex.messageService.IMessageWriter#write(com.lorvemex.messageService.message.IMessage)
	 */
	@Override
	public void write(T object) throws QueueException
	{
		this.writeData(object);
	}

	/**
	 * @see com.lorvemex.messageService.IMessageWriter#write(com.lorvemex.messageService.message.IMessage[])
	 */
	@Override
	public void write(T[] objects) throws QueueException
	{
		IDataAccessSession oldSession = null;
		try
		{
			oldSession = CrossTxDataAccessContext.setCurrentSession(this.session.getDataAccessSession());
			// The loop stops at the first save that throws; items before it have already been
			// passed to save under the same session.
			for(IUpdate obj:objects)
			{
				this.updateServer.save(obj);
			}
		}
		catch( DatabaseException e )
		{
    		if( e.getErrorCode().equals( "LOCKED" ))
    		{
    			throw new QueueBusyException( e, "Failed to write to queue " + getQueueName(), 5000 );
    		}

			throw new QueueException( e, "QueueWriteError", "Failed to place object on queue." );
		}
		finally
		{
    		try
    		{
    			CrossTxDataAccessContext.setCurrentSession( oldSession );
    		}
    		catch( DatabaseException e )
    		{
    			log.log( 1000, "Failed to reset data access session after writing to queue." );
    		}
		}
		
	}

}
