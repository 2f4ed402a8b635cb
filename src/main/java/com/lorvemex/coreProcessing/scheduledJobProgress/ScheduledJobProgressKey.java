/*
 * Implements the progress record's key as a thin wrapper around a scheduled job key. Its public
 * setters change the wrapped key and then call markDirty from the base key class, while
 * getComponents and the primary id methods delegate to the wrapped key and convert its numeric job
 * id to and from text.
 */
package com.lorvemex.coreProcessing.scheduledJobProgress;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name = "ScheduledJobProgressKey")
@XmlRootElement(namespace="http://www.lorvemex.com/core", name = ScheduledJobProgressKey.ENTITY_NAME)
public class ScheduledJobProgressKey extends BaseEntityKey implements IScheduledJobProgressKey
{

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "scheduledJobProgressKey";
    public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ScheduledJobProgressKey";

    /**
     * Not written to XML by this class; the key's identity reaches callers through getComponents
     * and the primary id methods instead.
     */
    @XmlTransient
    private IScheduledJobKey scheduledJobKey = new ScheduledJobKey();

    public ScheduledJobProgressKey()
    {
    }

    public ScheduledJobProgressKey(IScheduledJobKey scheduledJobKey)
    {
        // Stores the given object as is, so the caller and this key share it.
        this.scheduledJobKey = scheduledJobKey;
    }

    public ScheduledJobProgressKey(Long scheduledJobId)
    {
        scheduledJobKey = new ScheduledJobKey(scheduledJobId);
    }

    public QName getKeyedEntityQName()
    {
        // Links the key to the entity type it identifies.
        return ScheduledJobProgress.ENTITY_QNAME;
    }

    @Required
    @Key
    @Override
    public void setScheduledJobId(long scheduledJobId) throws PropertyValidationException
    {
        scheduledJobKey.setJobId(scheduledJobId);
        markDirty();
    }

    @Override
    public long getScheduledJobId()
    {
        return (scheduledJobKey == null) ? 0 : scheduledJobKey.getJobId();
    }

    @Override
    public void setScheduledJobKey(IScheduledJobKey scheduledJobKey)
    {
        this.scheduledJobKey = scheduledJobKey;
        markDirty();
    }

    @Override
    public IScheduledJobKey getScheduledJobKey()
    {
        return scheduledJobKey;
    }

    @Override
    public String[][] getComponents()
    {
        // A null wrapped key yields an empty components array rather than an error.
        if (scheduledJobKey != null)
        {
            return scheduledJobKey.getComponents();
        }
        return new String[0][];
    }

    protected String getPrimaryId()
    {
        // Formats the job id in decimal, e.g. job id 42 gives "42".
        return Long.toString(scheduledJobKey.getJobId());
    }

    protected void setPrimaryId(String primaryId) throws PropertyValidationException
    {
        // Parses decimal text back into the job id, e.g. "42" sets 42; text that is not a valid
        // long makes Long.parseLong throw NumberFormatException.
        scheduledJobKey.setJobId(Long.parseLong(primaryId));
    }

    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
