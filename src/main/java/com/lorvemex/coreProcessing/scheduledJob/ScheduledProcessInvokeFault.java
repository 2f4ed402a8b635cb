/*
 * An exception carrying a code and message for a failed scheduled process invocation. It is bound
 * to XML in the core namespace and marked as a JAX-WS web fault. It also supplies a static
 * application process data type that pairs a fixed type name with the IScheduledProcessInvokeFault
 * interface name.
 */
package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.XMLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;
import javax.xml.ws.WebFault;

/**
 * The empty propOrder means this class adds no XML elements of its own beyond what XMLException
 * maps.
 */
@XmlType(
        name = "ScheduledProcessInvokeFault",
        namespace = "http://www.lorvemex.com/core",
        propOrder =
        {
        }
)
@XmlRootElement(name = "scheduledProcessInvokeFault", namespace = "http://www.lorvemex.com/core")
@XmlAccessorType(XmlAccessType.FIELD)
@WebFault(name = "scheduledProcessInvokeFault", targetNamespace = "http://www.lorvemex.com/core")
public class ScheduledProcessInvokeFault
        extends XMLException
        implements IScheduledProcessInvokeFault
{
    private static final Logger logger = Logger.getLogger(ScheduledProcessInvokeFault.class);

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "scheduledProcessInvokeFault";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.core.ScheduledProcessInvokeFault";

    // Built once when the class loads and shared by every instance through getEntityDataType.
    static public final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IScheduledProcessInvokeFault.class.getName());

    // JAXB needs a no-argument constructor to create instances when reading XML.
    public ScheduledProcessInvokeFault()
    {
    }

    public ScheduledProcessInvokeFault(String code, String message)
    {
        // Passes the code and message to XMLException unchanged.
        super(code, message);
    }

    public ScheduledProcessInvokeFault(String message)
    {
        // Passes only the message to XMLException, with no code.
        super(message);
    }

    public IApplicationProcessDataType getEntityDataType()
    {
        return ENTITY_DATA_TYPE;
    }

    @Override
    public javax.xml.namespace.QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
}
