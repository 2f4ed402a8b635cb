// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.servers.IServer;

public interface ISequenceNumberServer extends IServer {
}
