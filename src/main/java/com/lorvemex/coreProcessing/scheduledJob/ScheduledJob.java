/*
 * Holds one scheduled job as an XML-bound bean: when and where it should run, its status, its
 * queue, run and finish times, any cancellation request, retry settings, process input, parent
 * link and descriptive fields. Setters store values as given, and their declared limits appear as
 * validator annotations. Most getters turn an unset field into "" or 0, so callers never see null
 * for those properties. Status can be read and written as the enum or as its ordinal, which is the
 * form the list columns use. getKey and setKeyProperties move the job id between this bean and a
 * ScheduledJobKey.
 */
package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.application.process.IXMLApplicationProcessData;
import com.lorvemex.core.application.process.XMLApplicationProcessData;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateLong;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * propOrder fixes the element order of the XML form and names every field except the transient id.
 * Because field access is used, any new non-transient field must also be added here, or JAXB will
 * reject the class.
 */
@XmlType(
        name = "ScheduledJob",
        namespace = "http://www.lorvemex.com/core",
        propOrder =
        {
                "dateTimeCompleted",
                "dateTimeExecuted",
                "dateTimeQueued",
                "executeProcessId",
                "jobId",
                "processInputData",
                "queuedByUserId",
                "runAtDateTime",
                "runAtDeviceId",
                "latestRunDateTime",
                "status",
                "cancelRequested",
                "cancelRequestedByUserId",
                "cancelRequestedReason",
                "cancelRequestedAt",
                "runtimeContext",
                "referenceId",
                "retryDelay",
                "retryLimit",
                "retryCount",
                "parentJobId",
                "description",
                "preferredProcessingMethod",
                "expectedDuration",
                "type",
                "subType"
        }
)
@XmlRootElement(name = "scheduledJob", namespace = "http://www.lorvemex.com/core")
@XmlAccessorType(XmlAccessType.FIELD)
public class ScheduledJob implements IScheduledJob
{
    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "scheduledJob";

    // Qualified name in the core namespace with the prefix "core". getEntityQName returns it, and
    // the DB server sets it on its list DAOs.
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

    // Maximum length of the run-at device id
    public static final int MAX_DEVICE_ID_LENGTH = 40;

    // Limit for queuedByUserId. setCancelRequestedByUserId declares the same limit of 20 as a
    // literal.
    public static final int MAX_USER_ID_LENGTH = 20;

    public static final int MAX_REFERENCE_ID_LENGTH = 50;

    public static final int MAX_RUNTIME_CONTEXT_LENGTH = 40;

    public static final int MAX_CANCEL_REQUESTED_REASON_LENGTH = 100;

    public static final int MAX_DESCRIPTION_LENGTH = 100;

    public static final int MAX_TYPE_LENGTH = 20;

    public static final int MAX_SUB_TYPE_LENGTH = 20;


    // Null until setJobId or setKeyProperties runs. getJobId reports that state as 0.
    private Long jobId = null;

    private String runtimeContext = null;

    private String runAtDeviceId = null;

    private Date runAtDateTime = null;

    // Optional latest time at which the scheduled job may still be run
    private Date latestRunDateTime = null;

    // Starts as QUEUED so that a new job already has a status, and getStatusOrdinal works before
    // any setter is called.
    private ScheduledJobStatus status = ScheduledJobStatus.QUEUED;

    private String queuedByUserId = null;

    private Date dateTimeQueued = null;

    private Date dateTimeExecuted = null;

    private Date dateTimeCompleted = null;

    private String executeProcessId = null;

    private String referenceId = null;

    // Boxed, so the flag can be unset. getCancelRequested reports an unset flag as false.
    private Boolean cancelRequested = null;

    private String cancelRequestedByUserId = null;

    private String cancelRequestedReason = null;

    private Date cancelRequestedAt = null;

    // retryDelay, retryLimit and retryCount hold null rather than zero; see their setters.
    private Long retryDelay = null;

    private String type = null;

    private String subType = null;

    private Integer retryLimit = null;

    private Integer retryCount = null;

    // The field's type is an interface, so this annotation names the concrete class JAXB creates
    // when reading XML.
    @XmlElement(type = XMLApplicationProcessData.class)
    private IXMLApplicationProcessData processInputData = null;

    // Kept out of the XML form. Only getId and setId reach it.
    @XmlTransient
    private String id = null;

    // If this job was created, as a child of a previous job, this is the Id
    // of that parent job
    private Long parentJobId = null;

    // This is an optional description that should help understand what this job
    // was started for
    private String description = null;

    // The processing method that should handle this job
    private String preferredProcessingMethod = "SCHEDULED_JOB_PROCESSOR";

    // Expected duration of the job; reported as zero when not set
    private Long expectedDuration = null;

    // Boxes the primitive, so after this call the id is never null. The annotations mark the id as
    // the required key, with a declared minimum of 0.
    @Override
    @Required
    @Key
    @ValidateLong(minValue = 0L)
    public void setJobId(long jobId)
            throws PropertyValidationException
    {
        this.jobId = Long.valueOf(jobId);
    }

    @Override
    public long getJobId()
    {
        // Returns 0 for an id that was never set, so 0 can mean either unset or an explicit id of
        // 0.
        return (this.jobId == null ? 0 : this.jobId.longValue());
    }

    @Override
    @ValidateString(maxLength = MAX_RUNTIME_CONTEXT_LENGTH)
    public void setRuntimeContext(String context)
            throws PropertyValidationException
    {
        this.runtimeContext = context;
    }

    @Override
    public String getRuntimeContext()
    {
        // Like most string getters here, returns "" for null. description and
        // preferredProcessingMethod are the exceptions.
        return (this.runtimeContext == null ? "" : this.runtimeContext);
    }

    @Override
    @Required
    @ValidateString(maxLength = ScheduledJob.MAX_DEVICE_ID_LENGTH, minLength = 1)
    public void setRunAtDeviceId(String runAtDeviceId)
            throws PropertyValidationException
    {
        this.runAtDeviceId = runAtDeviceId;
    }

    @Override
    public String getRunAtDeviceId()
    {
        return (this.runAtDeviceId == null ? "" : this.runAtDeviceId);
    }

    @Override
    @Required
    public void setRunAtDateTime(Date runAtDateTime)
            throws PropertyValidationException
    {
        this.runAtDateTime = runAtDateTime;
    }

    @Override
    public Date getRunAtDateTime()
    {
        // The Date getters return the stored reference, which is null when unset, unlike the
        // string and number getters. @Required on the setter does not change what this returns.
        return this.runAtDateTime;
    }

    @Override
    public Date getLatestRunDateTime(){
        return this.latestRunDateTime;
    }

    @Override
    public void setLatestRunDateTime(Date latestRunDateTime) throws PropertyValidationException {
        this.latestRunDateTime = latestRunDateTime;
    }

    @Override
    @Required
    public void setStatus(ScheduledJobStatus status)
            throws PropertyValidationException
    {
        this.status = status;
    }

    @Override
    public ScheduledJobStatus getStatus()
    {
        return this.status;
    }

    // Finds the constant by scanning values() for a matching ordinal; for example, 2 gives
    // SUCCESSFUL and 8 gives ACTIVE_IN_PROCESSING_NODE. It goes through setStatus rather than
    // assigning the field, so both paths share one setter.
    @Override
    public void setStatusOrdinal(int status)
            throws PropertyValidationException
    {
        ScheduledJobStatus[] statuses = ScheduledJobStatus.values();

        for (ScheduledJobStatus statuse : statuses)
        {
            if (statuse.ordinal() == status)
            {
                setStatus(statuse);
                return;
            }
        }

        // Reached only when no constant has that ordinal, such as -1 or 9.
        throw new PropertyValidationException("StatusOrdinal", status, "InvalidType", "INVALID_TYPE");
    }

    @Override
    public int getStatusOrdinal()
    {
        // Dereferences status, so it depends on status not having been set to null. The result is
        // the numeric form read by the statusOrdinal list column.
        return getStatus().ordinal();
    }

    @Override
    @ValidateString(maxLength = ScheduledJob.MAX_USER_ID_LENGTH, minLength = 1)
    public void setQueuedByUserId(String queuedByUserId)
            throws PropertyValidationException
    {
        this.queuedByUserId = queuedByUserId;
    }

    @Override
    public String getQueuedByUserId()
    {
        return (this.queuedByUserId == null ? "" : this.queuedByUserId);
    }

    @Override
    public void setDateTimeQueued(Date dateTimeQueued)
            throws PropertyValidationException
    {
        this.dateTimeQueued = dateTimeQueued;
    }

    @Override
    public Date getDateTimeQueued()
    {
        return this.dateTimeQueued;
    }

    @Override
    public void setDateTimeExecuted(Date dateTimeExecuted)
            throws PropertyValidationException
    {
        this.dateTimeExecuted = dateTimeExecuted;
    }

    @Override
    public Date getDateTimeExecuted()
    {
        return this.dateTimeExecuted;
    }

    @Override
    public void setDateTimeCompleted(Date dateTimeCompleted)
            throws PropertyValidationException
    {
        this.dateTimeCompleted = dateTimeCompleted;
    }

    @Override
    public Date getDateTimeCompleted()
    {
        return this.dateTimeCompleted;
    }

    // The declared limit of 200 is a literal with no matching constant.
    @Override
    @ValidateString(maxLength = 200, minLength = 1)
    public void setExecuteProcessId(String executeProcessId)
            throws PropertyValidationException
    {
        this.executeProcessId = executeProcessId;
    }

    @Override
    public String getExecuteProcessId()
    {
        return (this.executeProcessId == null ? "" : this.executeProcessId);
    }

    @Override
    @ValidateString(maxLength = ScheduledJob.MAX_REFERENCE_ID_LENGTH, minLength = 1)
    public void setReferenceId(String referenceId)
            throws PropertyValidationException
    {
        this.referenceId = referenceId;
    }

    @Override
    public String getReferenceId()
    {
        return (this.referenceId == null ? "" : this.referenceId);
    }

    @Override
    public boolean getCancelRequested()
    {
        if (this.cancelRequested == null)
        {
            return false;
        }
        else
        {
            return this.cancelRequested.booleanValue();
        }
    }

    @Override
    public void setCancelRequested(boolean cancelRequested)
    {
        // Always stores a non-null value, so once this is called the flag is no longer unset.
        this.cancelRequested = Boolean.valueOf(cancelRequested);
    }

    @Override
    public String getCancelRequestedByUserId()
    {
        return (this.cancelRequestedByUserId == null ? "" : this.cancelRequestedByUserId);
    }

    @Override
    @ValidateString(maxLength = 20, minLength = 1)
    public void setCancelRequestedByUserId(String cancelRequestedByUserId)
    {
        // Declares the same 20-character limit as MAX_USER_ID_LENGTH. Unlike most setters here, it
        // declares no checked exception.
        this.cancelRequestedByUserId = cancelRequestedByUserId;
    }

    @Override
    public String getType()
    {
        return (this.type == null ? "" : this.type);
    }

    @Override
    @ValidateString(maxLength = MAX_TYPE_LENGTH, minLength = 1)
    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public String getSubType()
    {
        return (this.subType == null ? "" : this.subType);
    }

    @Override
    @ValidateString(maxLength = MAX_SUB_TYPE_LENGTH, minLength = 1)
    public void setSubType(String subType)
    {
        this.subType = subType;
    }

    @Override
    public String getCancelRequestedReason()
    {
        return (this.cancelRequestedReason == null ? "" : this.cancelRequestedReason);
    }

    @Override
    @ValidateString(maxLength = ScheduledJob.MAX_CANCEL_REQUESTED_REASON_LENGTH, minLength = 1)
    public void setCancelRequestedReason(String cancelRequestedReason)
            throws PropertyValidationException
    {
        this.cancelRequestedReason = cancelRequestedReason;
    }

    @Override
    public Date getCancelRequestedAt()
    {
        return this.cancelRequestedAt;
    }

    @Override
    public void setCancelRequestedAt(Date cancelRequestedAt)
    {
        this.cancelRequestedAt = cancelRequestedAt;
    }

    @Override
    public long getRetryDelay()
    {
        return (this.retryDelay == null ? 0 : this.retryDelay.longValue());
    }

    @Override
    public void setRetryDelay(long retryDelay)
    {
        // Zero is stored as null, so the field is left out of the XML form. getRetryDelay reports
        // null and 0 alike as 0; for example, setRetryDelay(0) leaves the field null and
        // getRetryDelay() returns 0.
        if (retryDelay != 0)
        {
            this.retryDelay = Long.valueOf(retryDelay);
        }
        else
        {
            this.retryDelay = null;
        }
    }

    @Override
    public int getRetryLimit()
    {
        return (this.retryLimit == null ? 0 : this.retryLimit.intValue());
    }

    @Override
    public void setRetryLimit(int retryLimit)
    {
        // Follows the same zero-to-null rule as setRetryDelay.
        if (retryLimit != 0)
        {
            this.retryLimit = retryLimit;
        }
        else
        {
            this.retryLimit = null;
        }
    }

    @Override
    public int getRetryCount()
    {
        return (this.retryCount == null ? 0 : this.retryCount.intValue());
    }

    @Override
    public void setRetryCount(int retryCount)
    {
        // Follows the same zero-to-null rule, so a count reset to 0 clears the field.
        if (retryCount != 0)
        {
            this.retryCount = retryCount;
        }
        else
        {
            this.retryCount = null;
        }
    }

    @Override
    public void setProcessInputData(IXMLApplicationProcessData processInputData)
            throws PropertyValidationException
    {
        this.processInputData = processInputData;
    }

    @Override
    public IXMLApplicationProcessData getProcessInputData()
    {
        return this.processInputData;
    }

    @Override
    public void setParentJobId(Long parentJobId)
            throws PropertyValidationException
    {
        this.parentJobId = parentJobId;
    }

    @Override
    public Long getParentJobId()
            throws PropertyValidationException
    {
        // Returns the boxed value as-is, which is null when no parent job was set.
        return parentJobId;
    }

    @Override
    @ValidateString(maxLength = MAX_DESCRIPTION_LENGTH)
    public void setDescription(String description)
            throws PropertyValidationException
    {
        this.description = description;
    }

    @Override
    public String getDescription()
    {
        // Unlike the other string getters, returns null when unset.
        return description;
    }

    @Override
    public void setPreferredProcessingMethod(String preferredProcessingMethod)
    {
        this.preferredProcessingMethod = preferredProcessingMethod;
    }

    @Override
    public String getPreferredProcessingMethod()
    {
        // Returns SCHEDULED_JOB_PROCESSOR from the field initializer until changed. Passing null
        // to the setter makes this return null.
        return preferredProcessingMethod;
    }

    @Override
    public void setExpectedDuration(long expectedDuration)
    {
        // Unlike the retry setters, stores zero as a value, so an explicit 0 still appears in the
        // XML form.
        this.expectedDuration = Long.valueOf(expectedDuration);
    }

    @Override
    public long getExpectedDuration()
    {
        return (this.expectedDuration == null ? 0 : this.expectedDuration.longValue());
    }

    @Override
    public IScheduledJobKey getKey()
    {
        // Wraps the boxed id as-is. A job whose id was never set yields a key holding null; that
        // key's getJobId returns 0 and its getComponents shows "null".
        return new ScheduledJobKey(jobId);
    }

    @Override
    public void setKeyProperties(IScheduledJobKey key)
    {
        // Assigns the field directly from the key's primitive id, bypassing setJobId. A key whose
        // id is unset copies in 0.
        jobId = key.getJobId();
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public javax.xml.namespace.QName getEntityQName()
    {
        // Returns the job's QName. The key class reports this same name from getKeyedEntityQName.
        return ENTITY_QNAME;
    }
}
