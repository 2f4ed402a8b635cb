// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.application.process;


public class CoreDataTypes {
    public CoreDataTypes() { }
    public static final IApplicationProcessDataType EXCEPTION_DATA = new ApplicationProcessDataType("EXCEPTION_DATA", Object.class);
}
