// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.validators;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateString {
    int minLength() default 0;
    int maxLength() default 2147483647;
}
