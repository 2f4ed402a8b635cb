// Stand-in for the absent framework: adapts a command line to the operating system's command processor.
package com.lorvemex.core.os.command;

public interface IOSCommandExecutor {
    /** The command line that runs the given command on this operating system. */
    String getOSCommand(String command);
}
