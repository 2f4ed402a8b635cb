// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.processes;


public class UIProcessContext {
    public UIProcessContext() { }
    public static UIProcessContext getContext() { return null; }
    public Object getELExpressionFactory() { return null; }
}
