// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;


public class ApplicationProcessOutcome implements IApplicationProcessOutcome {
    public ApplicationProcessOutcome() { }
    public ApplicationProcessOutcome(String name) { }
    public String getName() { return null; }
}
