// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.coreUI.processes;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** A failure whose message is the text of a key in a message bundle; the key is the error code. */
public class LocalizedUIProcessException extends UIProcessException {
    private static final long serialVersionUID = 1L;
    public LocalizedUIProcessException(String bundleBaseName, String messageKey) { super(messageKey, text(bundleBaseName, messageKey)); }
    private static String text(String baseName, String key) {
        try { return ResourceBundle.getBundle(baseName).getString(key); }
        catch (MissingResourceException e) { return key; }
    }
}
