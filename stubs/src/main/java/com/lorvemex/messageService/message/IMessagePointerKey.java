// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.messageService.message;

import com.lorvemex.core.entities.IEntityKey;

public interface IMessagePointerKey extends IEntityKey {
}
