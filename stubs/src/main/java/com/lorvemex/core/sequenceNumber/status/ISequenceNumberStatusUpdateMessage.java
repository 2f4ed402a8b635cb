// Stand-in for the absent framework: a message carrying sequence-number statuses.
package com.lorvemex.core.sequenceNumber.status;

import java.util.Date;
import java.util.List;

public interface ISequenceNumberStatusUpdateMessage {
    List<Object> getUpdates();
    void setUpdateDateTime(Date dateTime);
}
