// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.received;

import javax.xml.namespace.QName;

public class ReceivedSequenceNumber {
    public ReceivedSequenceNumber() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "ReceivedSequenceNumber");
}
