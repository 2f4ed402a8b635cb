// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.el;

import com.lorvemex.core.application.process.IApplicationProcessData;

public interface IApplicationProcessELEvaluator {
    void addInputData(IApplicationProcessData data);
    Object evaluateVariableOrExpression(String expression, String expectedType);
}
