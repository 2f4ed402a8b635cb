// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.entities.IEntity;

public interface IEndpointReference extends IEntity {
    boolean getIsDynamicEndpoint();
}
