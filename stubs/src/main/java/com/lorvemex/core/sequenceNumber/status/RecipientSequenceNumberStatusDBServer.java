// Stand-in for the absent framework: the store of recipients' sequence-number statuses, through the mapping RecipientSequenceNumberStatus.xml.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.servers.BaseDBServer;

@SuppressWarnings("rawtypes")
public class RecipientSequenceNumberStatusDBServer extends BaseDBServer implements IRecipientSequenceNumberStatusServer {
    public RecipientSequenceNumberStatusDBServer() { }
}
