// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;

/** An action failure with an error code such as "MissingData". */
public class UIProcessException extends ApplicationProcessException {
    private static final long serialVersionUID = 1L;
    private final String errorCode;
    public UIProcessException(String errorCode, String message) { super(message); this.errorCode = errorCode; }
    public UIProcessException(Throwable cause) { super(cause); this.errorCode = null; }
    public UIProcessException(Throwable cause, String message) { super(cause, message); this.errorCode = null; }
    public UIProcessException(Throwable cause, String errorCode, String message) { super(cause, message); this.errorCode = errorCode; }
    public String getErrorCode() { return errorCode; }
}
