// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.services.definitions;


public class TimedServiceDefinition extends ServiceDefinition {
    public TimedServiceDefinition() { }
}
