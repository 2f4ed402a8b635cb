// Stand-in for the absent framework: a writer to a queue.
package com.lorvemex.core.queues;


public interface IQueueWriter<T> extends IQueue {
    String getQueueType() throws QueueException;
    String getQueueWriterID() throws QueueException;
    int getNumberQueuedItems() throws QueueException;
    void write(T object) throws QueueException;
    void write(T[] objects) throws QueueException;
    void close() throws QueueException;
}
