// Stand-in for the absent framework: a text held in several locales.
package com.lorvemex.core.localisation;

import java.io.Serializable;

public interface ILocaleStrings extends Serializable {
}
