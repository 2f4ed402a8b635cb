// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.queues;


public interface IQueueReader<T> extends IQueue {
}
