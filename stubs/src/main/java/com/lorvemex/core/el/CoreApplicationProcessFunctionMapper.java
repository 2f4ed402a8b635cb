// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.el;

import java.util.List;

public class CoreApplicationProcessFunctionMapper {
    public CoreApplicationProcessFunctionMapper() { }
    public static boolean isEmpty(Object o) { return false; }
    public static boolean notEmpty(Object o) { return false; }
    public static Object cloneObject(Object o, List<String> excludedProperties) { return null; }
}
