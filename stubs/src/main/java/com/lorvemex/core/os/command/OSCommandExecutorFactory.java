// Stand-in for the absent framework: gives the command executor of the operating system named by os.name.
package com.lorvemex.core.os.command;

import java.util.Locale;

public class OSCommandExecutorFactory {
    public OSCommandExecutorFactory() { }

    public static IOSCommandExecutor getInstance() throws UnknownOSException {
        String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (os.startsWith("windows")) {
            // Windows runs a command line through cmd.exe.
            return command -> "cmd.exe /c " + command;
        }
        if (os.contains("linux") || os.contains("mac") || os.contains("nix") || os.contains("nux")
                || os.contains("aix") || os.contains("sunos") || os.contains("bsd")) {
            // Unix systems run the program directly.
            return command -> command;
        }
        throw new UnknownOSException("Unknown operating system: " + System.getProperty("os.name"));
    }
}
