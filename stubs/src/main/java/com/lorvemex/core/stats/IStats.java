// Stand-in for the absent framework: named counters a process can increment.
package com.lorvemex.core.stats;

import com.lorvemex.core.entities.PropertyValidationException;

public interface IStats {
    void incrementCount(String counterName) throws PropertyValidationException;
}
