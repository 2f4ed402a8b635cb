// Stand-in for the absent framework: the store of received sequence numbers.
package com.lorvemex.core.sequenceNumber.received;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.IServer;

public interface IReceivedSequenceNumberServer extends IServer {
    void setStatus(IReceivedSequenceNumberKey key, IReceivedSequenceNumber.Status status) throws DatabaseException;
}
