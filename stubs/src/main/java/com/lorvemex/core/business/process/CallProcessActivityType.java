// Stand-in for the absent framework: the type of a business-process activity that calls a process, bound to XML.
package com.lorvemex.core.business.process;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CallProcessActivityType", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "callProcessActivityType", namespace = "http://www.lorvemex.com/core")
public class CallProcessActivityType implements ICallProcessActivityType {
    private static final long serialVersionUID = 1L;
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType("lorvemex.core.business.process.CallProcessActivityType", ICallProcessActivityType.class);

    public CallProcessActivityType() { }
}
