// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.servers.IServer;

public interface IRecipientSequenceNumberStatusServer extends IServer {
}
