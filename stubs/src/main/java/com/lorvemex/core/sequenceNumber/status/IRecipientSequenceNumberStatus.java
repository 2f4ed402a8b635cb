// Stand-in for the absent framework: what a recipient has received from a source.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.sequenceNumber.ISequenceNumberRange;
import java.util.Date;
import java.util.List;

public interface IRecipientSequenceNumberStatus {
    IRecipientSequenceNumberStatusKey getKey();
    void setKeyProperties(IRecipientSequenceNumberStatusKey key);
    String getSource();
    String getSourceApplication();
    String getTopic();
    long getFirstReceived();
    void setFirstReceived(long value);
    long getLatestReceived();
    void setLatestReceived(long value);
    Date getLastCommunication();
    void setLastCommunication(Date value);
    void setMissingList(List<ISequenceNumberRange> missing);
}
