// Stand-in for the absent framework: the store of sequence-number counters, through the mapping SequenceNumber.xml.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.servers.BaseDBServer;

@SuppressWarnings("rawtypes")
public class SequenceNumberDBServer extends BaseDBServer implements ISequenceNumberServer {
    public SequenceNumberDBServer() { }
}
