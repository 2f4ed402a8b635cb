// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.processes;


public class LocalizedUIProcessException extends UIProcessException {
    public LocalizedUIProcessException() { }
    public LocalizedUIProcessException(String bundleBaseName, String messageKey) { }
}
