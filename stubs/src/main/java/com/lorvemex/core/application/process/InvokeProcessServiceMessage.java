// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;


public class InvokeProcessServiceMessage implements IInvokeProcessServiceMessage {
    public InvokeProcessServiceMessage() { }
    public String getProcessId() { return null; }
    public IApplicationProcessData getInputData() { return null; }
}
