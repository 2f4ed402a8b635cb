// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.services;

import com.lorvemex.core.utilities.XMLException;

public class ServiceException extends XMLException {
    public ServiceException() { }
    public ServiceException(String errorCode, String message, Throwable cause) { }
}
