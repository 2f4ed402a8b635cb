// Stand-in for the absent framework: the details of an error reported in a message.
package com.lorvemex.core.application.process;

public interface IErrorDetails {
    String getErrorCode();
    String getErrorMessage();
}
