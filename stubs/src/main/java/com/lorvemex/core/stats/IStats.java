// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.stats;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IStats {
    void incrementCount(String counterName) throws PropertyValidationException;
}
