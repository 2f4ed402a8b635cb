// Stand-in for the absent framework: a validation rule an entity breaks.
package com.lorvemex.core.entities;

public interface IBrokenRule {
    String getRuleCode();
    String getMessageBaseName();
    String getMessageKey();
    String getPropertyName();
}
