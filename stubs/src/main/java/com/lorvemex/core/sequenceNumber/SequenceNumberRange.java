// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber;


public class SequenceNumberRange implements ISequenceNumberRange {
    public SequenceNumberRange() { }
    public SequenceNumberRange(String source, String sourceApplication, String topic, long start, long end) { }
}
