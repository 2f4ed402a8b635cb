// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.received;


public interface IReceivedSequenceNumber {

    public enum Status {
        NEW, PROCESSED;
    }
}
