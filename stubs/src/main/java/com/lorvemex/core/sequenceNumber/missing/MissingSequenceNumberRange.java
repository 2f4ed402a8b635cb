// Stand-in for the absent framework: a range of sequence numbers a recipient has not received.
package com.lorvemex.core.sequenceNumber.missing;

import javax.xml.namespace.QName;

public class MissingSequenceNumberRange {
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "missingSequenceNumberRange", "core");

    public MissingSequenceNumberRange() { }
}
