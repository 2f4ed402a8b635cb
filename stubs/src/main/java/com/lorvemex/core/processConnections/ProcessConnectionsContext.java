// Stand-in for the absent framework: who is resolving a process connection, with variables for its expressions.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;

public class ProcessConnectionsContext implements IProcessConnectionsContext {
    private static final long serialVersionUID = 1L;
    private final String clientId;
    private final IXMLApplicationProcessData variables = new XMLApplicationProcessData();

    public ProcessConnectionsContext(String clientId, String hostId) {
        this.clientId = clientId;
    }

    public String getClientId() { return clientId; }
    /** The live variables. */
    public IXMLApplicationProcessData getVariables() { return variables; }
}
