// Stand-in for the absent framework: a request to run a process with its input data, bound to XML.
package com.lorvemex.core.application.process;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InvokeProcessServiceMessage", namespace = "http://www.lorvemex.com/core", propOrder = { "processId", "inputData" })
public class InvokeProcessServiceMessage implements IInvokeProcessServiceMessage, Serializable {
    private static final long serialVersionUID = 1L;
    @XmlElement(namespace = "http://www.lorvemex.com/core")
    private String processId;
    @XmlElement(namespace = "http://www.lorvemex.com/core", type = XMLApplicationProcessData.class)
    private IXMLApplicationProcessData inputData = new XMLApplicationProcessData();

    public InvokeProcessServiceMessage() { }

    public String getProcessId() { return processId; }

    public void setProcessId(String processId) { this.processId = processId; }

    /** The process's input data; empty unless set. */
    public IApplicationProcessData getInputData() { return inputData; }
}
