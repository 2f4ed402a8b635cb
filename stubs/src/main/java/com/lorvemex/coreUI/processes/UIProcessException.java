// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.application.process.ApplicationProcessException;

public class UIProcessException extends ApplicationProcessException {
    public UIProcessException() { }
    public UIProcessException(String errorCode, String message) { }
    public UIProcessException(Throwable cause) { }
    public UIProcessException(Throwable cause, String message) { }
    public UIProcessException(Throwable cause, String errorCode, String message) { }
}
