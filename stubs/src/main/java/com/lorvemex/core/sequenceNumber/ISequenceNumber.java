// Stand-in for the absent framework: a counter handing out sequence numbers.
package com.lorvemex.core.sequenceNumber;


public interface ISequenceNumber {
    String getSource();
    String getSourceApplication();
    String getTopic();
    long getNextSequenceNumber();
}
