// Stand-in for the absent framework: a provider of queue connections, made by a connection factory class.
package com.lorvemex.core.processConnections;


public interface IQueueConnectionProviderDef extends IConnectionProviderDef {
    String getConnectionFactoryClassName();
}
