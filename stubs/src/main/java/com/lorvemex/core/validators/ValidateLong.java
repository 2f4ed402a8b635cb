// Stand-in for the absent framework: validation annotation on an entity setter (ValidateLong).
package com.lorvemex.core.validators;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateLong {
    long minValue() default -9223372036854775808L;
}
