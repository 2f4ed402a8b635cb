// Stand-in for the absent framework: a time window (day 0 = every day, 1..7 = Calendar.DAY_OF_WEEK; start and end time of day).
package com.lorvemex.core.entities;

import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.jaxb.LocalTimeAdapter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TimePeriod", namespace = "http://www.lorvemex.com/core", propOrder = { "dayOfWeek", "startTime", "endTime" })
@XmlRootElement(name = "timePeriod", namespace = "http://www.lorvemex.com/core")
public class TimePeriod implements ITimePeriod, Serializable {
    private static final long serialVersionUID = 1L;

    @XmlElement(namespace = "http://www.lorvemex.com/core")
    private int dayOfWeek;

    @XmlElement(namespace = "http://www.lorvemex.com/core")
    @XmlJavaTypeAdapter(LocalTimeAdapter.class)
    private LocalTime startTime;

    @XmlElement(namespace = "http://www.lorvemex.com/core")
    @XmlJavaTypeAdapter(LocalTimeAdapter.class)
    private LocalTime endTime;

    public int getDayOfWeek() { return dayOfWeek; }

    public void setDayOfWeek(int dayOfWeek) { this.dayOfWeek = dayOfWeek; }

    public LocalTime getStartTime() { return startTime; }

    public LocalTime getEndTime() { return endTime; }
}
