// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.os.command;


public interface IOSCommandExecutor {
    String getOSCommand(String command);
}
