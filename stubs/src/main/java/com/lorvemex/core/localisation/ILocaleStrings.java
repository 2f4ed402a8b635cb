// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.localisation;

import java.io.Serializable;

public interface ILocaleStrings extends Serializable {
}
