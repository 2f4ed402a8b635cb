// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;


public interface IApplicationProcessOutcome {
    String getName();
}
