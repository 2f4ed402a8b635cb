// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber;


public interface ISequenceNumberRange {
}
