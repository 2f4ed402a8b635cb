// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.el;


public class ELUtils {
    public ELUtils() { }
    public static boolean isExpression(String s) { return false; }
}
