// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.xml.apache;

import java.util.Date;

public class DurationImpl {
    public DurationImpl() { }
    public DurationImpl(String lexicalDuration) { }
    public long getTimeInMillis(Date start) { return 0; }
}
