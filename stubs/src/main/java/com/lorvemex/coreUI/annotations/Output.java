// Stand-in for the absent framework: annotation declaring an action's output.
package com.lorvemex.coreUI.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Output {
    String name();
    Class<?> type();
}
