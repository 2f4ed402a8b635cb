// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.missing;

import javax.xml.namespace.QName;

public class MissingSequenceNumberRange {
    public MissingSequenceNumberRange() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "MissingSequenceNumberRange");
}
