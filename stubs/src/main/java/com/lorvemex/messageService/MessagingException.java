// Stand-in for the absent framework: a message-service failure with an error code.
package com.lorvemex.messageService;

import com.lorvemex.core.queues.QueueException;

public class MessagingException extends QueueException {
    private static final long serialVersionUID = 1L;
    public MessagingException(String errorCode, String message) { super(errorCode, message); }
    public MessagingException(Throwable cause, String errorCode, String message) { super(cause, errorCode, message); }
}
