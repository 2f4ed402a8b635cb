// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.localisation;

import java.util.Locale;

public class MessageResources {
    public MessageResources() { }
    public static String getLocalizedMessage(String baseName, Locale locale, String key, String[] args) { return null; }
}
