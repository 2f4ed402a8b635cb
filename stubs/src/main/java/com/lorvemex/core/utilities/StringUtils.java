// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;


public class StringUtils {
    public StringUtils() { }
    public static boolean isEmpty(String s) { return false; }
    public static boolean notEmpty(String s) { return false; }
    public static String findAndReplace(String source, String find, String replace) { return null; }
    public static String getVMID() { return null; }
    public static String getReverseVMID() { return null; }
    public static String resolvePlaceholders(String s) { return null; }
    public static String[] splitCommaDelimitedString(String s) { return null; }
    public static String[] splitString(String s, char separator) { return null; }
    public static String[][] concatenateStringArrays(String[][] a, String[][] b) { return null; }
}
