// Stand-in for the absent framework: who is resolving a process connection, with variables for its expressions.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import java.io.Serializable;

public interface IProcessConnectionsContext extends Serializable {
    IXMLApplicationProcessData getVariables();
}
