// Stand-in for the absent framework: an activity of a business process, bound to XML.
package com.lorvemex.core.business.process;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Activity", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "activity", namespace = "http://www.lorvemex.com/core")
public class Activity implements IActivity {
    private static final long serialVersionUID = 1L;
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType("lorvemex.core.business.process.Activity", IActivity.class);

    private String description;

    public Activity() { }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
}
