// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.queues;

/** A queue failure with an error code such as "FailedToResolveQueueName". */
public class QueueException extends Exception {
    private static final long serialVersionUID = 1L;
    private final String errorCode;
    public QueueException(String errorCode, String message) { super(message); this.errorCode = errorCode; }
    public QueueException(Throwable cause, String errorCode, String message) { super(message, cause); this.errorCode = errorCode; }
    public String getErrorCode() { return errorCode; }
}
