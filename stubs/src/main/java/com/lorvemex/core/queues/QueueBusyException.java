// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.queues;


public class QueueBusyException extends QueueException {
    public QueueBusyException() { }
    public QueueBusyException(Throwable cause, String message, int retryDelayMillis) { }
}
