// Stand-in for the absent framework: the context of the running process.
package com.lorvemex.coreUI.processes;

public class UIProcessContext {
    private static final UIProcessContext CONTEXT = new UIProcessContext();

    public UIProcessContext() { }

    public static UIProcessContext getContext() { return CONTEXT; }

    /** The expression factory that expression evaluators use; none is set up here, so they make their own. */
    public Object getELExpressionFactory() { return null; }
}
