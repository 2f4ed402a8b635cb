// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.services;

import com.lorvemex.core.utilities.XMLException;

public class ServiceException extends XMLException {
    private static final long serialVersionUID = 1L;
    public ServiceException(String errorCode, String message, Throwable cause) { super(errorCode, message, cause); }
}
