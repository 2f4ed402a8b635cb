// Stand-in for the absent framework: a received sequence number and its processing status.
package com.lorvemex.core.sequenceNumber.received;


public interface IReceivedSequenceNumber {

    /** NEW when received, PROCESSED once taken into the recipient's status. */
    public enum Status {
        NEW, PROCESSED;
    }
}
