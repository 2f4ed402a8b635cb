// Stand-in for the absent framework: a named logger writing to standard error.
package com.lorvemex.core.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Levels are ints: 300 debug, 500 information, 700 warning, 1000 error. Messages below the level
 * in the system property lorvemex.logLevel (default 700) are dropped.
 */
public class Logger {
    private static final int THRESHOLD = Integer.getInteger("lorvemex.logLevel", 700);
    private final String name;

    private Logger(String name) { this.name = name; }

    public static Logger getLogger(Class<?> clazz) { return new Logger(clazz.getName()); }

    public static Logger getLogger(String name) { return new Logger(name); }

    public void log(int level, String message) { log(level, message, null); }

    public void log(int level, String message, Throwable t) {
        if (level < THRESHOLD) {
            return;
        }
        synchronized (Logger.class) {
            System.err.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " [" + level + "] " + name + ": " + message);
            if (t != null) {
                t.printStackTrace(System.err);
            }
        }
    }

    public boolean isDebugEnabled() { return THRESHOLD <= 300; }
}
