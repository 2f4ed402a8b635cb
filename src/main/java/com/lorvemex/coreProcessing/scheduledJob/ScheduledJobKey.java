/*
 * Identifies a scheduled job by its numeric job id, the key's only component. The id is held
 * boxed, so a key can be unset. It is exposed both as a one-pair component array and as a string
 * primary id, and setPrimaryId parses that string back through setJobId.
 */
package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateLong;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlType(
        name = "ScheduledJobKey",
        namespace = "http://www.lorvemex.com/core"
)
@XmlRootElement(name = "scheduledJobKey", namespace = "http://www.lorvemex.com/core")
@XmlAccessorType(XmlAccessType.FIELD)
public class ScheduledJobKey extends BaseEntityKey implements IScheduledJobKey
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "scheduledJobKey";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    /**
     * Not bound to XML directly. The key exposes its value through getComponents and the primary
     * id methods.
     */
    @XmlTransient
    private Long jobId = null;

    public ScheduledJobKey()
    {
    }

    public ScheduledJobKey(Long jobId)
    {
        // Keeps a null argument, so ScheduledJob.getKey on a job without an id yields an unset
        // key.
        this.jobId = jobId;
    }

    public QName getKeyedEntityQName()
    {
        // Returns the job entity's name, not this key's own ENTITY_QNAME, which ties the key to
        // the entity it identifies.
        return ScheduledJob.ENTITY_QNAME;
    }

    @Override
    @Required
    @Key
    @ValidateLong(minValue = 0L)
    public void setJobId(long jobId)
            throws PropertyValidationException
    {
        this.jobId = Long.valueOf(jobId);
        // Flags the key as changed through the inherited markDirty after each assignment.
        markDirty();
    }

    @Override
    public long getJobId()
    {
        return (this.jobId == null ? 0 : this.jobId.longValue());
    }

    @Override
    public String[][] getComponents()
    {
        // String.valueOf on the boxed field gives "null" when the id is unset, while getPrimaryId
        // goes through getJobId and gives "0". An id of 42 gives {{"jobId","42"}}.
        String[][] components = {
                {
                        "jobId", String.valueOf(this.jobId)
                }
        };

        return components;
    }

    protected String getPrimaryId()
    {
        return String.valueOf(getJobId());
    }

    protected void setPrimaryId(String primaryId)
            throws PropertyValidationException
    {
        // Long.parseLong throws NumberFormatException for text such as "abc". Going through
        // setJobId means the key is marked dirty.
        setJobId(Long.parseLong(primaryId));
    }

    public javax.xml.namespace.QName getEntityQName()
    {
        return ENTITY_QNAME;
    }
}
