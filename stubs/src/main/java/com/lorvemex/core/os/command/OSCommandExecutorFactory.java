// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.os.command;


public class OSCommandExecutorFactory {
    public OSCommandExecutorFactory() { }
    public static IOSCommandExecutor getInstance() throws UnknownOSException { return null; }
}
