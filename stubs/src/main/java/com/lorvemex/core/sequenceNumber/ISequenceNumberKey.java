// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber;

import com.lorvemex.core.entities.IEntityKey;

public interface ISequenceNumberKey extends IEntityKey {
}
