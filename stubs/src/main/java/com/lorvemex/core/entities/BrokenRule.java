// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;


public class BrokenRule implements IBrokenRule {
    public BrokenRule() { }
    public BrokenRule(String ruleCode, String messageBaseName, String messageKey, String propertyName) { }
}
