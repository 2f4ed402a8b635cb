// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.el;

import com.lorvemex.core.application.process.IApplicationProcessData;

public class ApplicationProcessELEvaluator implements IApplicationProcessELEvaluator {
    public ApplicationProcessELEvaluator() { }
    public ApplicationProcessELEvaluator(Object expressionFactory) { }
    public void addInputData(IApplicationProcessData data) {}
    public Object evaluateVariableOrExpression(String expression, String expectedType) { return null; }
}
