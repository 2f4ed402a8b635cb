// Stand-in for the absent framework: a provider of connections in a process-connections definition.
package com.lorvemex.core.processConnections;


public interface IConnectionProviderDef {
    String getConnectionProviderId();
}
