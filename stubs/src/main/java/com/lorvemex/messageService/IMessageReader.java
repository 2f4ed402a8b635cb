// Stand-in for the absent framework: reads batches of messages from a queue and acknowledges them.
package com.lorvemex.messageService;

import com.lorvemex.core.queues.IQueueReader;
import com.lorvemex.core.queues.QueueException;

public interface IMessageReader<T> extends IQueueReader<T> {
    Object[] readBatch(int batchSize) throws QueueException;
    void acknowledge(long messageId) throws QueueException;
}
