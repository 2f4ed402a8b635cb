// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;


public class Logger {
    public Logger() { }
    public static Logger getLogger(Class<?> clazz) { return null; }
    public static Logger getLogger(String name) { return null; }
    public void log(int level, String message) {}
    public void log(int level, String message, Throwable t) {}
    public boolean isDebugEnabled() { return false; }
}
