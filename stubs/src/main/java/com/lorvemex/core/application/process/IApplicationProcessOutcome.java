// Stand-in for the absent framework: the outcome of an action, by name.
package com.lorvemex.core.application.process;


public interface IApplicationProcessOutcome {
    String getName();
}
