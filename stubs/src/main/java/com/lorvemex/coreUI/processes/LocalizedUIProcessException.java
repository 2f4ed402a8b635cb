// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.coreUI.processes;

import com.lorvemex.core.localisation.MessageResources;

/** A failure whose message is the text of a key in a message bundle; the key is the error code. */
public class LocalizedUIProcessException extends UIProcessException {
    private static final long serialVersionUID = 1L;
    public LocalizedUIProcessException(String bundleBaseName, String messageKey) {
        super(messageKey, MessageResources.getLocalizedMessage(bundleBaseName, null, messageKey, null));
    }
}
