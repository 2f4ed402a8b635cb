// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.xml.el;


public class ExpressionResolverFactory {
    public ExpressionResolverFactory() { }
    public static ExpressionResolverFactory getInstance() { return null; }
    public IExpressionResolver getExpressionResolver(String language, String model) { return null; }
}
