// Stand-in for the absent framework: helpers for Axiom XML trees.
package com.lorvemex.core.utilities;

import java.io.StringReader;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMXMLBuilderFactory;

public class AxiomUtils {
    public AxiomUtils() { }

    /** The fully built document element of the XML text. */
    public static OMElement createOMElement(String xml) {
        OMElement element = OMXMLBuilderFactory.createOMBuilder(new StringReader(xml)).getDocumentElement();
        element.build();
        return element;
    }
}
