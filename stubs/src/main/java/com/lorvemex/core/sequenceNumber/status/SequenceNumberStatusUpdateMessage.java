// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import javax.xml.namespace.QName;

public class SequenceNumberStatusUpdateMessage {
    public SequenceNumberStatusUpdateMessage() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "SequenceNumberStatusUpdateMessage");
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType("ENTITY_DATA_TYPE", Object.class);
}
