/*
 * Database message service session that makes documents as its text messages and hands out
 * document queue readers and writers. A writer's queue name gets a state suffix: a round-robin
 * allocated queue when the connection's endpoint enables allocated queues, otherwise "_Pending".
 * The allocation settings are resolved once per distinct property pair and cached, and the
 * rotation counter is static, so every session in the JVM shares it. Message conversion stamps
 * each document with the XML content type and uses the original correlation id as its source id.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.el.ApplicationProcessELEvaluator;
import com.lorvemex.core.el.ELUtils;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.factories.UnknownServerException;
import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.core.queues.QueueException;
import com.lorvemex.core.servers.EntityServerProxy;
import com.lorvemex.core.utilities.DateUtils;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.BaseMessageServiceSession;
import com.lorvemex.messageService.IMessageReader;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.IMessageWriter;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.DatabaseMessageServiceSession;
import com.lorvemex.messageService.database.messageStore.IMessageStoreServer;
import com.lorvemex.messageService.message.IDataMessage;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.ITextMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class DocumentMessageServiceSession extends DatabaseMessageServiceSession implements IMessageServiceSession
{
   /**
    * Content type that convertMessage stamps on every converted document.
    */
   private static final String DEFAULT_CONTENT_TYPE = "XML";

   // ** Configuration properties that enable allocated queues to be deployed to spread the reader/writer contention amongst multiple queues
   private static final AtomicInteger nextAllocatedQueue = new AtomicInteger(0);
   /**
    * The cache id is built from the base DatabaseMessageServiceSession class name.
    */
   private static final String ALLOCATED_QUEUE_COUNT_CACHE_ID = DatabaseMessageServiceSession.class.getName() + ".AllocatedQueueCount";
   static
   {
      // Runs once at class load, preparing a long-timeout cache capped at 1000 entries and keyed
      // by the raw pair of property strings.
      com.lorvemex.core.objectCache.CacheManager.createCacheBuilder(ALLOCATED_QUEUE_COUNT_CACHE_ID).
                                                setCacheTimeoutMillis(com.lorvemex.core.objectCache.CacheManager.CacheTimeout.LONG).
                                                setMaxSize(1000).
                                                prepareCache();
   }

   /**
    * Logs under the BaseMessageServiceSession logger.
    */
   private static Logger logger = Logger.getLogger(BaseMessageServiceSession.class);

   public DocumentMessageServiceSession(IMessageServiceConnection p_connection, AcknowledgementMethod acknowledgmentMethod) throws MessagingException
   {
      super(p_connection, acknowledgmentMethod);
   }

   @Override
   public IDataMessage createDataMessage() throws MessagingException
   {
      // Data messages are not supported, so this always throws.
      throw new UnsupportedOperationException();
   }

   @Override
   public ITextMessage createTextMessage() throws MessagingException
   {
      IDocument doc = new Document();
      try
      {
         // A status of 0 counts as unset and becomes pending, and the received date is set to now.
         if (doc.getStatus() == 0)
            doc.setStatus(IDocument.STATUS_PENDING);
         doc.setDateReceived(DateUtils.getNow());
      }
      catch (PropertyValidationException pve)
      {
         // ignore
      }     

      return doc;
   }

   @Override
   @SuppressWarnings({ "unchecked", "rawtypes" })
   public IMessageReader<IMessage> getQueueReader(String p_queueName) throws QueueException
   {
      // Readers poll at a fixed 5000 delay with the acknowledgement method this session was opened with.
      DocumentMessageQueueReader reader = new DocumentMessageQueueReader(this, getConnection().getClientId(), p_queueName, 5000, getAcknowledgementMethod());
      return reader;
   }

   @Override
   @SuppressWarnings({ "unchecked", "rawtypes" })
   public IMessageWriter<IMessage> getQueueWriter(String p_queueName) throws QueueException
   {
      // ** Condition the queue name based on whether we are writing to allocated queues.
      if (getConnection() instanceof DocumentMessageServiceConnection)
      {
         DocumentMessageServiceConnection messageConnection = (DocumentMessageServiceConnection)getConnection();
         IQueueProviderEndpointReference endpointRef = messageConnection.getEndpointReference();
         if (endpointRef != null &&
             p_queueName.indexOf('_') == -1) // don't modify the queue name if it already contains an underscore to indicate that it is a section of a logical queue
         {
            // For "Orders" with allocation on and a count of 3, the result can be
            // "Orders_Allocated_2", and its underscore then stops the Pending default below.
            p_queueName = checkBypassPendingQueueAndUpdateQueueName(endpointRef, p_queueName);
         }
      }
      
      // default to the Pending queue if nothing else specified
      if (p_queueName.indexOf('_') == -1)
         p_queueName = p_queueName + "_Pending";

      DocumentMessageQueueWriter writer = new DocumentMessageQueueWriter(this, getConnection().getClientId(), p_queueName);
      return writer;
   }

   /**
    * Modifies the queue name based on whether or not we can bypass the Pending queue and instead write directly to one of the allocated queues.
    */
   private String checkBypassPendingQueueAndUpdateQueueName(IQueueProviderEndpointReference p_endpointRef, String p_queueName)
   {
      String writeToAllocatedQueuesStr = p_endpointRef.getProperty("lorvemex.documentMessageService.WriteToAllocatedQueues");
      String allocatedQueueCountStr    = p_endpointRef.getProperty("lorvemex.documentMessageService.AllocatedQueueCount");
      // Both properties must be present, otherwise the name is returned unchanged.
      if (writeToAllocatedQueuesStr != null && allocatedQueueCountStr != null)
      {
         // The key joins the raw strings, so an EL expression is cached by its text and is not
         // re-evaluated until its entry times out.
         String cacheKey = writeToAllocatedQueuesStr + "|" + allocatedQueueCountStr;
         Integer allocatedQueueCount = (Integer)com.lorvemex.core.objectCache.CacheManager.getCacheEntity(ALLOCATED_QUEUE_COUNT_CACHE_ID, cacheKey);
         if (allocatedQueueCount == null)
         {
            // ** may require resolution of EL expressions
            ApplicationProcessELEvaluator elEvaluator = new ApplicationProcessELEvaluator();

            boolean writeToAllocatedQueues;
            // Expressions are evaluated to Boolean, and plain text goes through
            // Boolean.parseBoolean, so anything but "true" in any case counts as false.
            if (ELUtils.isExpression(writeToAllocatedQueuesStr))
               writeToAllocatedQueues = ((Boolean)elEvaluator.evaluateVariableOrExpression(writeToAllocatedQueuesStr, Boolean.class.getName())).booleanValue();
            else
               writeToAllocatedQueues = Boolean.parseBoolean(writeToAllocatedQueuesStr);
            
            // A disabled setting caches a count of 0, so it too is resolved only once.
            allocatedQueueCount = 0;
            if (writeToAllocatedQueues)
            {
               if (ELUtils.isExpression(allocatedQueueCountStr))
                  allocatedQueueCount = ((Integer)elEvaluator.evaluateVariableOrExpression(allocatedQueueCountStr, Integer.class.getName())).intValue();
               else
                  allocatedQueueCount = Integer.parseInt(allocatedQueueCountStr);
            }
            com.lorvemex.core.objectCache.CacheManager.putCacheEntity(ALLOCATED_QUEUE_COUNT_CACHE_ID, cacheKey, allocatedQueueCount);
         }
         
         if (allocatedQueueCount > 0)
         {
            // bypass the Pending queue and write to one of the allocated queues instead,
            // rotating across N allocated queues using a simple atomic counter which is shared by all
            // connections and ensures round robin allocation.
            int allocatedQueue = Math.floorMod(nextAllocatedQueue.getAndIncrement(), allocatedQueueCount) + 1; // 1..N
            p_queueName = p_queueName + "_Allocated_" + allocatedQueue;
         }
      }
      
      return p_queueName;
   }
   
   @Override
   public IMessage convertMessage(IMessage originalMessage) throws MessagingException
   {
      // The base conversion runs first, and only results that are IDocument instances are stamped.
      IMessage message = super.convertMessage(originalMessage);
      if (message instanceof IDocument)
      {
         try
         {
            IDocument document = (IDocument)message;
            document.setContentType(DEFAULT_CONTENT_TYPE);
            document.setSourceId(originalMessage.getCorrelationId());
         }
         catch (PropertyValidationException pve)
         {
            // The failure is logged at level 1000 and the message is still returned.
            logger.log(1000, "Error setting Document properties.", pve);
         }        
      }
      return message;
   }

   @Override
   protected IMessageStoreServer getMessageStoreServer() throws MessagingException
   {
      try
      {
         return (IMessageStoreServer)EntityServerProxy.getServer(Document.ENTITY_QNAME);
      }
      catch (UnknownServerException e)
      {
         // A missing Document server is rethrown with the code "FailedToConnectToServiceProvider".
         throw new MessagingException(e, "FailedToConnectToServiceProvider", "Failed to create message store server");
      }
   }

}
