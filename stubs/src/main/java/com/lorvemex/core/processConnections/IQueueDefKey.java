// Stand-in for the absent framework: the key of a queue definition.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.entities.IEntityKey;

public interface IQueueDefKey extends IEntityKey {
    String getQueueId();
}
