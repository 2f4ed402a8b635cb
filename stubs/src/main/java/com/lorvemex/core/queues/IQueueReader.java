// Stand-in for the absent framework: a reader of a queue.
package com.lorvemex.core.queues;


public interface IQueueReader<T> extends IQueue {
}
