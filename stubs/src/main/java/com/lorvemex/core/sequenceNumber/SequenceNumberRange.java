// Stand-in for the absent framework: a range of sequence numbers of a source, source application and topic.
package com.lorvemex.core.sequenceNumber;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SequenceNumberRange")
public class SequenceNumberRange implements ISequenceNumberRange, Serializable {
    private static final long serialVersionUID = 1L;
    private String source;
    private String sourceApplication;
    private String topic;
    private long start;
    private long end;

    protected SequenceNumberRange() { }

    /** From start to end, both included. */
    public SequenceNumberRange(String source, String sourceApplication, String topic, long start, long end) {
        this.source = source;
        this.sourceApplication = sourceApplication;
        this.topic = topic;
        this.start = start;
        this.end = end;
    }

    public String getSource() { return source; }
    public String getSourceApplication() { return sourceApplication; }
    public String getTopic() { return topic; }
    public long getStart() { return start; }
    public long getEnd() { return end; }
}
