// Stand-in for the absent framework: the key of what a recipient has received from a source.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.IEntityKey;

public interface IRecipientSequenceNumberStatusKey extends IEntityKey {
    String getRecipient();
    void setRecipient(String recipient);
    String getSource();
    void setSource(String source);
    String getSourceApplication();
    void setSourceApplication(String sourceApplication);
    String getTopic();
    void setTopic(String topic);
}
