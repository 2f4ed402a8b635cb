// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.missing;

import com.lorvemex.core.servers.IServer;

public interface IMissingSequenceNumberRangeServer extends IServer {
}
