// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;

import org.apache.axiom.om.OMElement;

public class AxiomUtils {
    public AxiomUtils() { }
    public static OMElement createOMElement(String xml) { return null; }
}
