// Stand-in for the absent framework: an XML Schema duration such as "PT5M".
package com.lorvemex.core.xml.apache;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;

/** Wraps the JDK's javax.xml.datatype.Duration. */
public class DurationImpl {
    private final Duration duration;

    /** Zero length. */
    public DurationImpl() { this("PT0S"); }

    /** @throws IllegalArgumentException when the text is not an xs:duration */
    public DurationImpl(String lexicalDuration) {
        if (lexicalDuration == null) {
            throw new IllegalArgumentException("No duration given");
        }
        try {
            duration = DatatypeFactory.newInstance().newDuration(lexicalDuration.trim());
        } catch (DatatypeConfigurationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The length in milliseconds when counted from the start date (months and years vary). */
    public long getTimeInMillis(Date start) { return duration.getTimeInMillis(start); }

    @Override
    public String toString() { return duration.toString(); }
}
