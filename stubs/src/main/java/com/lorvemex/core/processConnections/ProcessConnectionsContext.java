// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.application.process.IXMLApplicationProcessData;

public class ProcessConnectionsContext implements IProcessConnectionsContext {
    public ProcessConnectionsContext() { }
    public ProcessConnectionsContext(String clientId, String hostId) { }
    public IXMLApplicationProcessData getVariables() { return null; }
}
