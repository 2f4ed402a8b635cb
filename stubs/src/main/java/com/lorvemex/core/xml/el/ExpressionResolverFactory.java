// Stand-in for the absent framework: gives expression resolvers; XPath 1.0 over Axiom elements.
package com.lorvemex.core.xml.el;

import java.util.Map;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.xpath.AXIOMXPath;
import org.jaxen.JaxenException;

public class ExpressionResolverFactory {
    public static final String XPATH_LANGUAGE = "http://www.w3.org/TR/xpath";
    public static final String AXIOM_MODEL = "AXIOM";
    private static final ExpressionResolverFactory INSTANCE = new ExpressionResolverFactory();

    public ExpressionResolverFactory() { }

    public static ExpressionResolverFactory getInstance() { return INSTANCE; }

    /** The resolver of XPath over Axiom; null for any other language or model. */
    public IExpressionResolver getExpressionResolver(String language, String model) {
        if (!XPATH_LANGUAGE.equals(language) || !AXIOM_MODEL.equals(model)) {
            return null;
        }
        return new IExpressionResolver() {
            public Object evaluate(OMElement context, String expression, Map<String, String> prefixes) {
                try {
                    AXIOMXPath xpath = new AXIOMXPath(expression);
                    if (prefixes != null) {
                        for (Map.Entry<String, String> prefix : prefixes.entrySet()) {
                            xpath.addNamespace(prefix.getKey(), prefix.getValue());
                        }
                    }
                    return xpath.evaluate(context);
                } catch (JaxenException e) {
                    throw new IllegalArgumentException("Failed to evaluate " + expression + ": " + e, e);
                }
            }
        };
    }
}
