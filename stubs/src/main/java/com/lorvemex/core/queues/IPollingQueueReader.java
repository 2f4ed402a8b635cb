// Stand-in for the absent framework: a queue reader that is polled: read gives the next item or null.
package com.lorvemex.core.queues;


public interface IPollingQueueReader<T> extends IQueueReader<T> {
    T read() throws QueueException;
}
