// Stand-in for the absent framework: a version such as "1.16" or "2.0.1".
package com.lorvemex.core;

import java.io.Serializable;

/** Its text is its toString(). */
public interface IVersion extends Serializable {
}
