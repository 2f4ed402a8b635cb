// Stand-in for the absent framework: generated skeleton.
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
