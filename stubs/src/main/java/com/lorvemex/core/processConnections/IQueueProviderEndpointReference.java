// Stand-in for the absent framework: a reference to a queue provider's endpoint, with its properties.
package com.lorvemex.core.processConnections;


public interface IQueueProviderEndpointReference extends IEndpointReference {
    String getProperty(String name);
}
