// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.dates;

import java.io.Serializable;
import java.util.Date;

public class LocalTime implements Comparable<LocalTime>, Serializable {
    public LocalTime() { }
    public boolean isBefore(Date date) { return false; }
    public int compareTo(LocalTime other) { return 0; }
}
