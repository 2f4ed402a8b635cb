// Stand-in for the absent framework: marks an exception that is reported as a fault.
package com.lorvemex.core.utilities;


public interface IException {
}
