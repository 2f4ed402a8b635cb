// Stand-in for the absent framework: writes messages to a queue.
package com.lorvemex.messageService;

import com.lorvemex.core.queues.IQueueWriter;

public interface IMessageWriter<T> extends IQueueWriter<T> {
}
