// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.queues;

/** The queue is busy; retry after the given delay. */
public class QueueBusyException extends QueueException {
    private static final long serialVersionUID = 1L;
    public QueueBusyException(Throwable cause, String message, int retryDelayMillis) { super(cause, "QueueBusy", message); }
}
