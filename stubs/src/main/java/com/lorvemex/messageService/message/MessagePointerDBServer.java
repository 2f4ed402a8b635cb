// Stand-in for the absent framework: the server of queue pointers (table MessageQueue_Ptr).
package com.lorvemex.messageService.message;

import com.lorvemex.core.servers.BaseDBServer;

public class MessagePointerDBServer extends BaseDBServer<MessagePointerKey, MessagePointer> {
}
