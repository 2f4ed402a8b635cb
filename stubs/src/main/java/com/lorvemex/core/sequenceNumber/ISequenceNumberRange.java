// Stand-in for the absent framework: a range of sequence numbers.
package com.lorvemex.core.sequenceNumber;


public interface ISequenceNumberRange {
}
