/*
 * Writes documents to a locally persisted queue backed by a document database store. The
 * constructor passes its arguments to the base writer, creates a DocumentDBServer, and registers
 * the queue name with the session. getMessageStore returns that DocumentDBServer, while
 * createMessageStore instead looks up the server registered for the Document entity.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.IDatabaseMessageServiceSession;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;
import com.lorvemex.messageService.database.queues.LocalPersistentMessageQueueWriter;

public class DocumentMessageQueueWriter<T extends IDocument> extends LocalPersistentMessageQueueWriter<T> implements IMessageWriter<T>
{
   private String writerId = com.lorvemex.core.utilities.StringUtils.getVMID();
   private IDocumentServer documentServer = null;
   private IDatabaseMessageServiceSession session;
   private static Logger log = com.lorvemex.core.utilities.Logger.getLogger(DocumentMessageQueueWriter.class.getName());

   public DocumentMessageQueueWriter(IMessageServiceSession daSession, String clientId, String queueName) throws MessagingException
   {
      super(daSession, clientId, queueName);
      
      documentServer = new DocumentDBServer();

      // register the queue with the session
      session = (IDatabaseMessageServiceSession)daSession;
      // Runs only after the base writer has been constructed with the same queue name.
      session.registerQueue(queueName);      
   }

   @Override
   public String getQueueType() throws QueueException
   {
      return "PersistentLocal";
   }

   @Override
   protected IMessageStoreServer getMessageStore()
   {
      // Returns the constructor-built DocumentDBServer, not the server that createMessageStore
      // looks up.
      return documentServer;
   }

   @Override
   protected IMessageStoreServer createMessageStore() throws MessagingException
   {
      try
      {
         return (IMessageStoreServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);
      }
      catch (UnknownServerException e)
      {
         // A missing server for the Document entity is rethrown as MessagingException with the
         // code "CouldNotGetWriter".
         throw new MessagingException(e, "CouldNotGetWriter", "Failed to create message store server");
      }
   }

}
