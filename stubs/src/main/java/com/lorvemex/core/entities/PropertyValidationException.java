// Stand-in for the absent framework: an unchecked exception of the framework.
package com.lorvemex.core.entities;

/** A property value that breaks a rule; unchecked. */
public class PropertyValidationException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final String propertyName;
    private final String errorCode;
    public PropertyValidationException(String propertyName, Object value, String errorCode, String messageKey) {
        super(propertyName + "=" + value + ": " + errorCode + (messageKey == null ? "" : " (" + messageKey + ")"));
        this.propertyName = propertyName;
        this.errorCode = errorCode;
    }
    public String getPropertyName() { return propertyName; }
    public String getErrorCode() { return errorCode; }
}
