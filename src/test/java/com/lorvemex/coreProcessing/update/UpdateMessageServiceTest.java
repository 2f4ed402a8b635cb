/*
 * Follows one update notification from a message-service queue into the updates store. A text
 * message is converted and written to the queue resolved for UpdateReceiver/Out under the Default
 * connections definition, and ReadBatchFromUpdatesAction then returns it as one pending update
 * carrying the notification's name and source. The same session also shows that text which is not
 * XML cannot be converted. The database URL is set before Host.boot, and the write is committed
 * and the connection closed before the action runs.
 */
package com.lorvemex.coreProcessing.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.lorvemex.core.database.list.IKeyedListElement;
import com.lorvemex.core.processConnections.ProcessConnectionsContext;
import com.lorvemex.core.queues.connection.IProcessConnectionResolver;
import com.lorvemex.core.queues.connection.ProcessConnectionResolver;
import com.lorvemex.core.utilities.PropertyRegistry;
import com.lorvemex.coreProcessing.update.actions.ReadBatchFromUpdatesAction;
import com.lorvemex.messageService.IMessageServiceConnection;
import com.lorvemex.messageService.IMessageServiceSession;
import com.lorvemex.messageService.MessagingException;
import com.lorvemex.messageService.message.IMessage;
import com.lorvemex.messageService.message.ITextMessage;

import host.Host;

class UpdateMessageServiceTest {
    @Test
    void aNotificationPutOnTheUpdatesQueueIsReadBackAsAPendingUpdate() throws Exception {
        PropertyRegistry.getCoreConfigs().setProperty("Database.Url", "jdbc:derby:memory:updateMessageService;create=true");
        Host.boot();
        // The connection and the queue name below are both resolved from the same context, process
        // and connection point, so the write goes to the queue that belongs to this connection.
        IProcessConnectionResolver resolver = ProcessConnectionResolver.getInstance("Default");
        ProcessConnectionsContext context = new ProcessConnectionsContext("c1", null);
        IMessageServiceConnection connection = (IMessageServiceConnection) resolver.resolveConnection(context, "UpdateReceiver", "Out");
        IMessageServiceSession session = connection.getSession();
        ITextMessage text = session.createTextMessage();
        text.setText("<core:updateNotification xmlns:core='http://www.lorvemex.com/core'><core:updateId>N1</core:updateId>"
            + "<core:updateName>prices</core:updateName><core:source>S</core:source></core:updateNotification>");
        // convertMessage turns the plain text message into a message type that the session
        // recognises from its XML content.
        IMessage update = session.convertMessage(text);
        session.getQueueWriter(resolver.resolveQueueName(context, "UpdateReceiver", "Out")).write(update);
        // The write is committed before the action reads the updates back.
        session.commit();

        // The same text message is reused with non-XML text, and the conversion then throws with
        // the UnsupportedMessageType error code.
        text.setText("not XML");
        MessagingException unsupported = assertThrows(MessagingException.class, () -> session.convertMessage(text));
        assertEquals("UnsupportedMessageType", unsupported.getErrorCode());
        connection.close();

        // The batch size is given as the string "10".
        Host.Result result = Host.runAction(ReadBatchFromUpdatesAction.class.getName(), Map.of("lorvemex.coreProcessing.BatchSize", "10"));
        List<IKeyedListElement<UpdateKey>> batch = result.get("lorvemex.coreProcessing.UpdateBatch");
        // This database holds only this one update, so the batch has exactly one element. Its data
        // carries the notification's updateName and source, with the pending status.
        assertEquals(1, batch.size());
        assertEquals("prices", batch.get(0).getData().get(IUpdate.PROPERTY_UPDATE_NAME));
        assertEquals("S", batch.get(0).getData().get(IUpdate.PROPERTY_SOURCE));
        assertEquals(IUpdate.STATUS_PENDING, batch.get(0).getData().get(IUpdate.PROPERTY_STATUS));
    }
}
