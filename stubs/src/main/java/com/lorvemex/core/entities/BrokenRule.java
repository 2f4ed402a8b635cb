// Stand-in for the absent framework: a validation rule an entity breaks, with the message that tells of it.
package com.lorvemex.core.entities;

import java.io.Serializable;

public class BrokenRule implements IBrokenRule, Serializable {
    private static final long serialVersionUID = 1L;
    private String ruleCode;
    private String messageBaseName;
    private String messageKey;
    private String propertyName;

    public BrokenRule() { }

    public BrokenRule(String ruleCode, String messageBaseName, String messageKey, String propertyName) {
        this.ruleCode = ruleCode;
        this.messageBaseName = messageBaseName;
        this.messageKey = messageKey;
        this.propertyName = propertyName;
    }

    public String getRuleCode() { return ruleCode; }

    public String getMessageBaseName() { return messageBaseName; }

    public String getMessageKey() { return messageKey; }

    public String getPropertyName() { return propertyName; }

    @Override
    public String toString() { return ruleCode + " " + propertyName + " (" + messageBaseName + ":" + messageKey + ")"; }
}
