// Stand-in for the absent framework: the store of sequence-number counters.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.servers.IServer;

public interface ISequenceNumberServer extends IServer {
}
