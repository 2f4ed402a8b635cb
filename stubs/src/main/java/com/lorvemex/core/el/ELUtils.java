// Stand-in for the absent framework: helpers for EL expressions.
package com.lorvemex.core.el;

import java.util.regex.Pattern;

public class ELUtils {
    private static final Pattern EXPRESSION = Pattern.compile("[$#]\\{[^}]*\\}");

    public ELUtils() { }

    /** True for text holding an expression, ${...} or #{...}. */
    public static boolean isExpression(String s) { return s != null && EXPRESSION.matcher(s).find(); }
}
