// Stand-in for the absent framework: annotation declaring an action's input.
package com.lorvemex.coreUI.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Input {
    String name();
    Class<?> type();
    boolean required() default false;
}
