// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.status;

import javax.xml.namespace.QName;

public class RecipientSequenceNumberStatus {
    public RecipientSequenceNumberStatus() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "RecipientSequenceNumberStatus");
}
