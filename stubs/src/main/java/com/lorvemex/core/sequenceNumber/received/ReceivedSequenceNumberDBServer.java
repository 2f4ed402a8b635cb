// Stand-in for the absent framework: the store of received sequence numbers, through the mapping ReceivedSequenceNumber.xml.
package com.lorvemex.core.sequenceNumber.received;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.servers.BaseDBServer;
import com.lorvemex.core.servers.LockType;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class ReceivedSequenceNumberDBServer extends BaseDBServer implements IReceivedSequenceNumberServer {
    public ReceivedSequenceNumberDBServer() { }

    /** NoSuchRecordException when no number of the key was received. */
    public void setStatus(IReceivedSequenceNumberKey key, IReceivedSequenceNumber.Status status) throws DatabaseException {
        ReceivedSequenceNumber received = (ReceivedSequenceNumber) load(key, LockType.UPDATE_LOCK);
        received.setStatus(status);
        update(received);
    }
}
