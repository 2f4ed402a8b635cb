/*
 * JAXB-bound, timestamped implementation of IImportHistory that holds one import run's record as
 * fields. The string getters turn null into an empty string and the id getter turns null into 0,
 * while dates and object properties come back as stored. getKey and setKeyProperties move the id
 * between this entity and an ImportHistoryKey, and the propOrder list fixes the order of XML
 * elements.
 */
package com.lorvemex.coreProcessing.importHistory;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreProcessing.importDetails.IImportDetails;
import com.lorvemex.coreProcessing.importDetails.ImportDetails;
import com.lorvemex.coreProcessing.predefinedImportRequest.IPredefinedImportRequestKey;
import com.lorvemex.coreProcessing.predefinedImportRequest.PredefinedImportRequestKey;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * propOrder must name every mapped field once, and id is left out because it is transient. Adding
 * a mapped field without listing it here makes JAXB reject the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "ImportHistory",
    namespace = "http://www.lorvemex.com/core",
    propOrder = { "importStartedDate", "name", "predefinedImportRequestKey", "stateMessage", "importDetails",
        "importHistoryId", "lastUpdated", "status", "lastImportedEntityDate" })
@XmlRootElement(name = "importHistory", namespace = "http://www.lorvemex.com/core")
public class ImportHistory implements IImportHistory, ITimestampedEntity
{

    @SuppressWarnings("unused")
    private static final Logger logger = Logger.getLogger(ImportHistory.class);

    private static final long serialVersionUID = 1L;

    public static final String ENTITY_NAME = "importHistory";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "importHistory", "core");

    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.ImportHistory";

    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(
        ENTITY_DATA_TYPE_NAME, IImportHistory.class.getName());

    // String-length bounds used by the @ValidateString annotations on the id, name and status
    // setters below.
    public static final int MAX_IMPORT_HISTORY_ID_LENGTH = 40;

    public static final int MAX_NAME_LENGTH = 40;

    public static final int MAX_STATUS_LENGTH = 10;

    private Date lastUpdated = null;

    // Boxed, so an id that was never set is held as null internally, although getImportHistoryId
    // reports it as 0.
    private Long importHistoryId = null;

    @XmlElement(type = ImportDetails.class)
    private IImportDetails importDetails = null;

    private String status = null;

    // Starts as an empty PredefinedImportRequestKey rather than null, so a new record already has
    // a key object; in XML it appears as predefinedImportRequestId.
    @XmlElement(name = "predefinedImportRequestId", type = PredefinedImportRequestKey.class)
    private IPredefinedImportRequestKey predefinedImportRequestKey = new PredefinedImportRequestKey();

    private String stateMessage = null;

    private String name = null;

    private Date importStartedDate = null;

    private Date lastImportedEntityDate = null;

    // Excluded from XML by @XmlTransient and not part of the key; getId and setId store and return
    // it unchanged.
    @XmlTransient
    private String id = null;

    public void setLastUpdated(Date lastUpdated) throws PropertyValidationException
    {
        this.lastUpdated = lastUpdated;
    }

    public Date getLastUpdated()
    {
        return lastUpdated;
    }

    // The long argument is boxed into the Long field, so after any call the getter returns this
    // value instead of the unset default of 0.
    @Override
    @Key
    @ValidateString(maxLength = MAX_IMPORT_HISTORY_ID_LENGTH, minLength = 1)
    public void setImportHistoryId(final long pImportHistoryId) throws PropertyValidationException
    {
        this.importHistoryId = pImportHistoryId;
    }

    @Override
    public long getImportHistoryId()
    {
        // Example: a new record with no id set returns 0, and after setImportHistoryId(42) it
        // returns 42.
        return this.importHistoryId == null ? 0 : this.importHistoryId.longValue();
    }

    @Override
    public void setImportDetails(final IImportDetails pImportDetails) throws PropertyValidationException
    {
        this.importDetails = pImportDetails;
    }

    @Override
    public IImportDetails getImportDetails()
    {
        return importDetails;
    }

    @Override
    @ValidateString(maxLength = MAX_STATUS_LENGTH, minLength = 1)
    public void setStatus(final String pStatus) throws PropertyValidationException
    {
        this.status = pStatus;
    }

    @Override
    public String getStatus()
    {
        // A null status reads as an empty string, so callers can compare it without a null check.
        return this.status == null ? "" : this.status;
    }

    @Override
    public void setPredefinedImportRequestKey(final IPredefinedImportRequestKey pPredefinedImportRequestKey)
        throws PropertyValidationException
    {
        this.predefinedImportRequestKey = pPredefinedImportRequestKey;
    }

    @Override
    public IPredefinedImportRequestKey getPredefinedImportRequestKey()
    {
        return this.predefinedImportRequestKey;
    }

    @Override
    public void setStateMessage(final String pStateMessage) throws PropertyValidationException
    {
        this.stateMessage = pStateMessage;
    }

    @Override
    public String getStateMessage()
    {
        return this.stateMessage == null ? "" : this.stateMessage;
    }

    @Override
    @ValidateString(maxLength = MAX_NAME_LENGTH, minLength = 1)
    public void setName(final String pName) throws PropertyValidationException
    {
        this.name = pName;
    }

    @Override
    public String getName()
    {
        // As with getStatus and getStateMessage, an unset name reads as an empty string.
        return this.name == null ? "" : this.name;
    }

    @Override
    public void setImportStartedDate(final Date pDate) throws PropertyValidationException
    {
        this.importStartedDate = pDate;
    }

    @Override
    public Date getImportStartedDate()
    {
        // Unlike the string getters, the dates are returned as stored and may be null.
        return this.importStartedDate;
    }

    @Override
    public void setLastImportedEntityDate(final Date pDate) throws PropertyValidationException
    {
        this.lastImportedEntityDate = pDate;
    }

    @Override
    public Date getLastImportedEntityDate()
    {
        return this.lastImportedEntityDate;
    }

    @Override
    public IImportHistoryKey getKey()
    {
        // Builds a new key from the boxed field on each call, so a record with no id passes null
        // into the key rather than 0.
        return new ImportHistoryKey(this.importHistoryId);
    }

    @Override
    public void setKeyProperties(IImportHistoryKey key)
    {
        // Copies the key's id back by unboxing its long value, the reverse of getKey.
        this.importHistoryId = key.getImportHistoryId();
    }

    public String getId()
    {
        return this.id;
    }

    public void setId(final String pId)
    {
        this.id = pId;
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
