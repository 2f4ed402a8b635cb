// Stand-in for the absent framework: the store of ranges of sequence numbers not received, through the mapping MissingSequenceNumberRange.xml.
package com.lorvemex.core.sequenceNumber.missing;

import com.lorvemex.core.servers.BaseDBServer;

@SuppressWarnings("rawtypes")
public class MissingSequenceNumberRangeDBServer extends BaseDBServer implements IMissingSequenceNumberRangeServer {
    public MissingSequenceNumberRangeDBServer() { }
}
