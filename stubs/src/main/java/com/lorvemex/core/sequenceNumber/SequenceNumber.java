// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber;

import javax.xml.namespace.QName;

public class SequenceNumber {
    public SequenceNumber() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "SequenceNumber");
}
