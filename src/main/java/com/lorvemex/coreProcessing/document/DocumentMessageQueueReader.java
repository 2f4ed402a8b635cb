/*
 * Reads documents from a locally persisted queue whose messages sit in a document database store.
 * The constructor passes its arguments to the base reader, creates a DocumentDBServer, and then
 * registers the queue name with the session. getMessageStore returns that DocumentDBServer, while
 * createMessageStore instead looks up the server registered for the Document entity.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.IDatabaseMessageServiceSession;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;
import com.lorvemex.messageService.database.queues.LocalPersistentMessageQueueReader;

public class DocumentMessageQueueReader<T extends IDocument> extends LocalPersistentMessageQueueReader<T> implements IMessageReader<T>
{
   private String writerId = com.lorvemex.core.utilities.StringUtils.getVMID();
   private IDocumentServer documentServer = null;
   private IDatabaseMessageServiceSession session;
   /**
    * Keyed by the writer class name, so this reader's log lines appear under the writer's logger.
    */
   private static Logger log = com.lorvemex.core.utilities.Logger.getLogger(DocumentMessageQueueWriter.class.getName());
   
   public DocumentMessageQueueReader(IMessageServiceSession daSession, String clientId, String queueName, 
         long pollDelay, AcknowledgementMethod acknowledgeMethod) throws MessagingException
   {
      super(daSession, clientId, queueName, pollDelay, acknowledgeMethod);
      
      documentServer = new DocumentDBServer();
      
      // register the queue with the session
      session = (IDatabaseMessageServiceSession)daSession;
      // Runs only after super(...) has returned, so the base reader is constructed before the
      // session knows the queue.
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
      // Returns the instance built in the constructor, not the one createMessageStore looks up.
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
         // A failed lookup is rethrown as MessagingException with the code "CouldNotGetWriter".
         throw new MessagingException(e, "CouldNotGetWriter", "Failed to create message store server");
      }
   }
}
