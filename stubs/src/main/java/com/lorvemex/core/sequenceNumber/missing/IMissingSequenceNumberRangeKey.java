// Stand-in for the absent framework: the key of a range of sequence numbers not received.
package com.lorvemex.core.sequenceNumber.missing;

import com.lorvemex.core.entities.IEntityKey;

public interface IMissingSequenceNumberRangeKey extends IEntityKey {
    String getSource();
    String getSourceApplication();
    String getTopic();
    long getStart();
}
