// Stand-in for the absent framework: the data of a running business process.
package com.lorvemex.core.business.process;

import java.io.Serializable;

public interface IBusinessProcessData extends Serializable {
}
