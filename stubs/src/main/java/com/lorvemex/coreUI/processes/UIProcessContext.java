// Stand-in for the absent framework: the context of the process running on this thread.
package com.lorvemex.coreUI.processes;

public class UIProcessContext {
    private static final ThreadLocal<UIProcessContext> CONTEXT = ThreadLocal.withInitial(UIProcessContext::new);
    private Object elExpressionFactory;

    public UIProcessContext() { }

    /** The context of this thread. */
    public static UIProcessContext getContext() { return CONTEXT.get(); }

    /** The expression factory that expression evaluators use; null while no expression language is set up. */
    public Object getELExpressionFactory() { return elExpressionFactory; }

    public void setELExpressionFactory(Object elExpressionFactory) { this.elExpressionFactory = elExpressionFactory; }
}
