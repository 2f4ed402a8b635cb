// Stand-in for the absent framework: the base of a response to a request to run a process.
package com.lorvemex.core.application.process;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

/** Carries nothing itself; subclasses bind their own content. */
@XmlTransient
public class InvokeProcessServiceResponse implements IInvokeProcessServiceResponse, Serializable {
    private static final long serialVersionUID = 1L;

    public InvokeProcessServiceResponse() { }
}
