// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.sequenceNumber.status;

import com.lorvemex.core.entities.PropertyValidationException;
import javax.xml.namespace.QName;

public class SequenceNumberStatus {
    public SequenceNumberStatus() { }
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "SequenceNumberStatus");
    public void setSource(String source) throws PropertyValidationException {}
    public void setSourceApplication(String sourceApplication) throws PropertyValidationException {}
    public void setTopic(String topic) throws PropertyValidationException {}
    public void setLatestIssued(long latestIssued) throws PropertyValidationException {}
}
