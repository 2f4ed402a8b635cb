// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;

import java.io.Serializable;

public class ApplicationProcessDataType implements IApplicationProcessDataType, Serializable {
    public ApplicationProcessDataType() { }
    public ApplicationProcessDataType(String name, String typeClassName) { }
    public ApplicationProcessDataType(String name, Class<?> type) { }
    public String getName() { return null; }
    public String getShortVariableName() { return null; }
}
