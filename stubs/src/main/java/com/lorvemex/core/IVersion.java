// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core;

import java.io.Serializable;

public interface IVersion extends Serializable {
}
