// Stand-in for the absent framework: the data of a running business process, bound to XML.
package com.lorvemex.core.business.process;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BusinessProcessData", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "businessProcessData", namespace = "http://www.lorvemex.com/core")
public class BusinessProcessData implements IBusinessProcessData {
    private static final long serialVersionUID = 1L;
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
        new ApplicationProcessDataType("lorvemex.core.business.process.BusinessProcessData", IBusinessProcessData.class);

    public BusinessProcessData() { }
}
