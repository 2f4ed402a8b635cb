// Stand-in for the absent framework: the details of an error reported in a message, bound to XML.
package com.lorvemex.core.application.process;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorDetails", namespace = "http://www.lorvemex.com/core")
public class ErrorDetails implements IErrorDetails, Serializable {
    private static final long serialVersionUID = 1L;
    @XmlElement(namespace = "http://www.lorvemex.com/core")
    private String errorCode;
    @XmlElement(namespace = "http://www.lorvemex.com/core")
    private String errorMessage;

    public ErrorDetails() { }

    public ErrorDetails(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }
}
