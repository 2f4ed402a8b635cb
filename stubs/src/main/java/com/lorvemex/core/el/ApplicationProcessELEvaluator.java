// Stand-in for the absent framework: evaluates EL variables and expressions over process data.
package com.lorvemex.core.el;

import com.lorvemex.core.application.process.IApplicationProcessData;

import java.util.ArrayList;
import java.util.List;

public class ApplicationProcessELEvaluator implements IApplicationProcessELEvaluator {
    private final Object expressionFactory;
    private final List<IApplicationProcessData> inputData = new ArrayList<>();

    public ApplicationProcessELEvaluator() { this(null); }

    /** @param expressionFactory the process context's expression factory, or null */
    public ApplicationProcessELEvaluator(Object expressionFactory) { this.expressionFactory = expressionFactory; }

    /** Makes the data's items visible to expressions by name. */
    public void addInputData(IApplicationProcessData data) { inputData.add(data); }

    public Object evaluateVariableOrExpression(String expression, String expectedType) {
        throw new UnsupportedOperationException("stand-in: see [DOCUMENTS]");
    }
}
