// Stand-in for the absent framework: a weekly time window, bound to XML.
package com.lorvemex.core.entities;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.jaxb.LocalTimeAdapter;

@XmlRootElement(name = "timePeriod", namespace = "http://www.lorvemex.com/core")
@XmlType(name = "TimePeriod", namespace = "http://www.lorvemex.com/core", propOrder = { "dayOfWeek", "startTime", "endTime" })
@XmlAccessorType(XmlAccessType.FIELD)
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

    public TimePeriod() { }

    public TimePeriod(int dayOfWeek, LocalTime startTime, LocalTime endTime) {
        this.dayOfWeek = dayOfWeek;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getDayOfWeek() { return dayOfWeek; }

    public void setDayOfWeek(int dayOfWeek) { this.dayOfWeek = dayOfWeek; }

    public LocalTime getStartTime() { return startTime; }

    public LocalTime getEndTime() { return endTime; }

    @Override
    public String toString() { return dayOfWeek + " " + startTime + "-" + endTime; }
}
