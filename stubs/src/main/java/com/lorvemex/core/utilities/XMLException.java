// Stand-in for the absent framework: a checked exception of the framework.
package com.lorvemex.core.utilities;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

/** A failure with an error code; fault subclasses are bound to XML without its members. */
@XmlTransient
@XmlAccessorType(XmlAccessType.NONE)
public class XMLException extends Exception {
    private static final long serialVersionUID = 1L;
    private String errorCode;
    public XMLException() { }
    public XMLException(String message) { super(message); }
    public XMLException(String errorCode, String message) { super(message); this.errorCode = errorCode; }
    protected XMLException(String errorCode, String message, Throwable cause) { super(message, cause); this.errorCode = errorCode; }
    public String getErrorCode() { return errorCode; }
}
