// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.localisation;


public class LocaleStrings implements ILocaleStrings {
    public LocaleStrings() { }
    public LocaleStrings(int initialCapacity) { }
}
