// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService;

import com.lorvemex.core.queues.IQueueWriter;

public interface IMessageWriter<T> extends IQueueWriter<T> {
}
