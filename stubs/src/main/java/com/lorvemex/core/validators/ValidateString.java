// Stand-in for the absent framework: validation annotation on an entity setter (ValidateString).
package com.lorvemex.core.validators;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateString {
    int minLength() default 0;
    int maxLength() default 2147483647;
}
