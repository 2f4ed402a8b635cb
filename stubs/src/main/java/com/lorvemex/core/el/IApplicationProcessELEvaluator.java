// Stand-in for the absent framework: evaluates EL variables and expressions over process data.
package com.lorvemex.core.el;

import com.lorvemex.core.application.process.IApplicationProcessData;

public interface IApplicationProcessELEvaluator {
    void addInputData(IApplicationProcessData data);
    /** The value of the variable or expression, converted to the named type. */
    Object evaluateVariableOrExpression(String expression, String expectedType);
}
