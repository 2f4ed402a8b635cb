// Stand-in for the absent framework: a sequence number received from a source, NEW until processed.
package com.lorvemex.core.sequenceNumber.received;

import javax.xml.namespace.QName;

public class ReceivedSequenceNumber {
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "receivedSequenceNumber", "core");

    public ReceivedSequenceNumber() { }
}
