// Stand-in for the absent framework: a counter handing out sequence numbers per source, source application and topic.
package com.lorvemex.core.sequenceNumber;

import javax.xml.namespace.QName;

public class SequenceNumber {
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "sequenceNumber", "core");

    public SequenceNumber() { }
}
