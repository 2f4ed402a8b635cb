// Stand-in for the absent framework: annotation declaring an action's data session handling.
package com.lorvemex.coreUI.annotations;

import com.lorvemex.coreUI.actions.DataSessionManagementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SessionManagement {
    DataSessionManagementType value();
}
