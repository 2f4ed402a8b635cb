// Stand-in for the absent framework: localised messages from resource bundles, formatted with their arguments.
package com.lorvemex.core.localisation;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageResources {
    public MessageResources() { }

    /** The bundle's text for the key with {0}, {1}... filled in; the key itself when there is none. */
    public static String getLocalizedMessage(String baseName, Locale locale, String key, String[] args) {
        Locale l = locale != null ? locale : Locale.getDefault();
        try {
            String pattern = ResourceBundle.getBundle(baseName.replace('/', '.'), l).getString(key);
            return new MessageFormat(pattern, l).format(args == null ? new Object[0] : args);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
