// Stand-in for the absent framework: the store of recipients' sequence-number statuses.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.servers.IServer;

public interface IRecipientSequenceNumberStatusServer extends IServer {
}
