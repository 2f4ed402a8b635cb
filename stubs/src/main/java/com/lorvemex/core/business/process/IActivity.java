// Stand-in for the absent framework: an activity of a business process.
package com.lorvemex.core.business.process;

import java.io.Serializable;

public interface IActivity extends Serializable {
    String getDescription();
}
