// Stand-in for the absent framework: a received sequence number and its processing status.
package com.lorvemex.core.sequenceNumber.received;


public interface IReceivedSequenceNumber {

    public enum Status {
        NEW, PROCESSED;
    }
}
