// Stand-in for the absent framework: the store of ranges of sequence numbers not received.
package com.lorvemex.core.sequenceNumber.missing;

import com.lorvemex.core.servers.IServer;

public interface IMissingSequenceNumberRangeServer extends IServer {
}
