// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.processConnections;

import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import java.io.Serializable;

public interface IProcessConnectionsContext extends Serializable {
    IXMLApplicationProcessData getVariables();
}
