// Stand-in for the absent framework: the key of a client's position on a message queue.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.IEntityKey;

public interface IMessagePointerKey extends IEntityKey {
}
