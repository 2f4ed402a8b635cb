// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService;

import com.lorvemex.core.queues.QueueException;

public class MessagingException extends QueueException {
    public MessagingException() { }
    public MessagingException(String errorCode, String message) { }
    public MessagingException(Throwable cause, String errorCode, String message) { }
}
