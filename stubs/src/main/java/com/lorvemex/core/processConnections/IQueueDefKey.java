// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.entities.IEntityKey;

public interface IQueueDefKey extends IEntityKey {
    String getQueueId();
}
