// Stand-in for the absent framework: validation annotation on an entity setter (Key).
package com.lorvemex.core.validators;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Key {
}
