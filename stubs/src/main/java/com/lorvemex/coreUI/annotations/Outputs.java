// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Outputs {
    Output[] value();
}
