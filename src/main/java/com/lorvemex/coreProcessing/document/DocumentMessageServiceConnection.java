/*
 * Database message service connection whose sessions are document sessions. The no-argument
 * getSession uses automatic acknowledgement, and the overload passes the caller's acknowledgement
 * method through. Each call builds a new session.
 */
package com.lorvemex.coreProcessing.document;

import com.lorvemex.core.processConnections.IQueueProviderEndpointReference;
import com.lorvemex.messageService.AcknowledgementMethod;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.database.DatabaseMessageServiceConnection;

public class DocumentMessageServiceConnection extends DatabaseMessageServiceConnection implements IMessageServiceConnection
{
   public DocumentMessageServiceConnection(String p_clientId, IQueueProviderEndpointReference p_endPointRef)
   {
      super(p_clientId, p_endPointRef);
   }

   public IMessageServiceSession getSession() throws MessagingException
   {
      // Every call returns a fresh session.
      return new DocumentMessageServiceSession(this,  AcknowledgementMethod.AUTO_ACKNOWLEDGE);
   }

   public IMessageServiceSession getSession(AcknowledgementMethod acknowledgementMethod) throws MessagingException
   {
      return new DocumentMessageServiceSession(this, acknowledgementMethod);
   }
}
