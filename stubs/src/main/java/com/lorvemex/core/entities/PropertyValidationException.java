// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.entities;


public class PropertyValidationException extends RuntimeException {
    public PropertyValidationException() { }
    public PropertyValidationException(String propertyName, Object value, String errorCode, String messageKey) { }
}
