// Stand-in for the absent framework: the key of a received sequence number.
package com.lorvemex.core.sequenceNumber.received;

import com.lorvemex.core.entities.IEntityKey;

public interface IReceivedSequenceNumberKey extends IEntityKey {
    String getSource();
    String getSourceApplication();
    String getTopic();
    long getSequenceNumber();
}
