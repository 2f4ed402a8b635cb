// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.queues;


public interface IPollingQueueReader<T> extends IQueueReader<T> {
    T read() throws QueueException;
}
