// Stand-in for the absent framework: validation annotation on an entity setter (ValidateInteger).
package com.lorvemex.core.validators;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateInteger {
    int minValue() default -2147483648;
    int maxValue() default 2147483647;
}
