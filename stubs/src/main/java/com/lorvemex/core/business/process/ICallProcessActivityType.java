// Stand-in for the absent framework: the type of a business-process activity that calls a process.
package com.lorvemex.core.business.process;

import java.io.Serializable;

public interface ICallProcessActivityType extends Serializable {
}
