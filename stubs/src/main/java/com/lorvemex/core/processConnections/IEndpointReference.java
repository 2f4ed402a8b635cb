// Stand-in for the absent framework: a reference to an endpoint, fixed or resolved when used.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.entities.IEntity;

public interface IEndpointReference extends IEntity {
    boolean getIsDynamicEndpoint();
}
