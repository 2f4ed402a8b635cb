// Stand-in for the absent framework: the key of a stored message.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.IEntityKey;

public interface IMessageKey extends IEntityKey {
}
