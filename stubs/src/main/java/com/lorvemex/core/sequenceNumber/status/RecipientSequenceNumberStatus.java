// Stand-in for the absent framework: what a recipient has received from a source.
package com.lorvemex.core.sequenceNumber.status;

import javax.xml.namespace.QName;

public class RecipientSequenceNumberStatus {
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "recipientSequenceNumberStatus", "core");

    public RecipientSequenceNumberStatus() { }
}
