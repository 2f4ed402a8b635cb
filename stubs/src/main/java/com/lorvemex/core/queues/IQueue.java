// Stand-in for the absent framework: a queue of items.
package com.lorvemex.core.queues;


public interface IQueue {
    String getQueueID() throws QueueException;
    String getQueueName() throws QueueException;
    int getNumberQueuedDataItems() throws QueueException;
    IQueue.Status getQueueStatus() throws QueueException;

    public enum Status {
        RUNNING;
    }
}
