// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.status;

import java.util.Date;
import java.util.List;

public interface ISequenceNumberStatusUpdateMessage {
    List<Object> getUpdates();
    void setUpdateDateTime(Date dateTime);
}
