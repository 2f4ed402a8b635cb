// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.os.command;

import java.io.IOException;

public class OSUtils {
    public OSUtils() { }
    public static void executeCommand(String command, boolean wait, int timeout, String workingDirectory) throws IOException {}
}
