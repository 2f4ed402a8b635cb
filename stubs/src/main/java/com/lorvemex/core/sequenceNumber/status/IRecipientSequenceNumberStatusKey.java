// Stand-in for the absent framework: the key of what a recipient has received from a source.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.IEntityKey;

public interface IRecipientSequenceNumberStatusKey extends IEntityKey {
    void setRecipient(String recipient);
    void setSource(String source);
    void setSourceApplication(String sourceApplication);
    void setTopic(String topic);
}
