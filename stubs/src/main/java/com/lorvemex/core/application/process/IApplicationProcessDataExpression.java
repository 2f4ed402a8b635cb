// Stand-in for the absent framework: an expression over process data.
package com.lorvemex.core.application.process;


public interface IApplicationProcessDataExpression {
}
