// Stand-in for the absent framework: the key of a sequence-number counter.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.entities.IEntityKey;

public interface ISequenceNumberKey extends IEntityKey {
    String getSource();
    String getSourceApplication();
    String getTopic();
}
