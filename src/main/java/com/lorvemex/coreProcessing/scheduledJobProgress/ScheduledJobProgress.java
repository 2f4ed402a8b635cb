/*
 * Implements the job progress record as a JAXB-bound entity whose only key data is a nested
 * scheduled job key. The job id accessors read and write through that nested key, while the counts
 * are stored as nullable Long values that read back as 0 until set. getKey wraps the same nested
 * key object in a new ScheduledJobProgressKey, and setKeyProperties adopts the given key's nested
 * object, so entity and key share one job key instance after either call.
 */
package com.lorvemex.coreProcessing.scheduledJobProgress;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Fields are bound directly, and propOrder lists field names, so the job key is written first,
 * under the element name scheduledJobId given on its field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(namespace="http://www.lorvemex.com/core", name = "ScheduledJobProgress",
        propOrder = {        
            "scheduledJobKey",        
            ScheduledJobProgress.PROPERTY_TOTAL_COUNT,
            ScheduledJobProgress.PROPERTY_CURRENT_COUNT            
        })
@XmlRootElement(namespace="http://www.lorvemex.com/core", name = ScheduledJobProgress.ENTITY_NAME)
public class ScheduledJobProgress implements IScheduledJobProgress
{
    private static final Logger logger = Logger.getLogger(ScheduledJobProgress.class);
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "scheduledJobProgress";
    public final static QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ScheduledJobProgress";
    public final static IApplicationProcessDataType ENTITY_DATA_TYPE = 
        new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IScheduledJobProgress.class.getName());

    // Starts as an empty ScheduledJobKey so the job id setter has an object to write into;
    // getScheduledJobId returns 0 when this field is null.
    @XmlElement(name = IScheduledJobProgress.PROPERTY_SCHEDULED_JOB_ID, type=ScheduledJobKey.class)
    private IScheduledJobKey scheduledJobKey = new ScheduledJobKey();
    private Long totalCount = null;
    private Long currentCount = null;
    
    // Excluded from XML output; it is only held and returned through getId and setId.
    @XmlTransient
    private String id = null;
    

    @Required
    @Key
    public void setScheduledJobId(long scheduledJobId) throws PropertyValidationException
    {
        scheduledJobKey.setJobId(scheduledJobId);
    }
    
    public long getScheduledJobId()
    {
        return (scheduledJobKey == null) ? 0 : scheduledJobKey.getJobId();
    }
    
    public void setScheduledJobKey(IScheduledJobKey scheduledJobKey)
    {
        this.scheduledJobKey = scheduledJobKey;
    }

    public IScheduledJobKey getScheduledJobKey()
    {
        return this.scheduledJobKey;
    }
    
    public void setTotalCount(long totalCount) throws PropertyValidationException
    {
        this.totalCount = totalCount;
    }
    
    public long getTotalCount()
    {
        return this.totalCount == null ? 0 : this.totalCount.longValue();
    }
    
    public void setCurrentCount(long currentCount) throws PropertyValidationException
    {
        this.currentCount = currentCount;
    }
    
    public long getCurrentCount()
    {
        return this.currentCount == null ? 0 : this.currentCount.longValue();
    }  
        
    @Override
    public IScheduledJobProgressKey getKey()
    {
        // The new key holds a reference to this entity's job key, not a copy, so changing the job
        // id through the key also changes it here.
        return new ScheduledJobProgressKey(this.scheduledJobKey);
    }
    
    public void setKeyProperties(IScheduledJobProgressKey key)
    {
        // Takes the nested job key by reference from the given key; a null key argument throws
        // NullPointerException.
        this.scheduledJobKey = key.getScheduledJobKey();
    } 
    
    public String getId()
    {
        return this.id;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public IApplicationProcessDataType getEntityDataType()
    {
        return ENTITY_DATA_TYPE;
    }
    
    public QName getEntityQName()
    {
        return ENTITY_QNAME;
    }

}
