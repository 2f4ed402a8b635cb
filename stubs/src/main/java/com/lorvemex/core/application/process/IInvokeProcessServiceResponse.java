// Stand-in for the absent framework: a response to a request to run a process.
package com.lorvemex.core.application.process;


public interface IInvokeProcessServiceResponse {
}
