// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;


public interface IException {
}
