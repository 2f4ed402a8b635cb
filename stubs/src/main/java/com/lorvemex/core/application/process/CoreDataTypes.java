// Stand-in for the absent framework: the names of core process data items.
package com.lorvemex.core.application.process;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

/** Names are those the plug-in's @Input/@Output use for the same items. */
public class CoreDataTypes {
    public CoreDataTypes() { }
    public static final IApplicationProcessDataType EXCEPTION_DATA = new ApplicationProcessDataType("Exception", "java.lang.Throwable");
}
