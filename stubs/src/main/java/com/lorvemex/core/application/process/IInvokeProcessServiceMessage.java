// Stand-in for the absent framework: a request to run a process with its input data.
package com.lorvemex.core.application.process;


public interface IInvokeProcessServiceMessage {
    String getProcessId();
    IApplicationProcessData getInputData();
}
