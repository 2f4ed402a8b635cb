// Stand-in for the absent framework: the settings of a service that runs on a timer, bound to XML.
package com.lorvemex.core.services.definitions;

import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TimedServiceDefinition", namespace = "http://www.lorvemex.com/core")
public class TimedServiceDefinition extends ServiceDefinition {
    private static final long serialVersionUID = 1L;

    public TimedServiceDefinition() { }
}
