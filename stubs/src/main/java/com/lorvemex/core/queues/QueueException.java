// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.queues;


public class QueueException extends Exception {
    public QueueException() { }
    public QueueException(String errorCode, String message) { }
    public QueueException(Throwable cause, String errorCode, String message) { }
    public String getErrorCode() { return null; }
}
