// Stand-in for the absent framework: a process-connections definition: connection providers and the connections between processes.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.entities.IEntity;
import java.util.Map;

public interface IProcessConnectionsDef extends IEntity {
    Map<String,IConnectionProviderDef> getConnectionProviders();
    Map<String,IProcessConnectionDef> getProcessConnections();
}
