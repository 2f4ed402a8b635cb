// Stand-in for the absent framework: the name of an item of process data.
package com.lorvemex.core.application.process;


public interface IApplicationProcessDataType {
    String getName();
    String getShortVariableName();
}
