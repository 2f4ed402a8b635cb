// Stand-in for the absent framework: evaluates an expression against an Axiom element.
package com.lorvemex.core.xml.el;

import java.util.Map;
import org.apache.axiom.om.OMElement;

public interface IExpressionResolver {
    Object evaluate(OMElement context, String expression, Map<String,String> prefixes);
}
