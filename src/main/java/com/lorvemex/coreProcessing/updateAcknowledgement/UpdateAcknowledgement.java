package com.lorvemex.coreProcessing.updateAcknowledgement;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ErrorDetails;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IErrorDetails;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Class implementation of the update acknowledgement entity
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateAcknowledgement", namespace = "http://www.lorvemex.com/core", propOrder = {
        "dateTimeProcessed", "deviceId", "status", "updateId", "updateName", "sequenceNumber",
        "sourceApplication", "source", "topic", "fileName", "itemsAffected", "itemsAccepted",
        "itemsRejected", "itemsDeleted", "itemsSkipped", "errorDetails"})
@XmlRootElement(name = "updateAcknowledgement", namespace = "http://www.lorvemex.com/core")
public class UpdateAcknowledgement implements IUpdateAcknowledgement {

    // Shared by all instances; it needs no per-instance state.
    private static final Logger logger = Logger.getLogger(UpdateAcknowledgement.class);

    private static final long serialVersionUID = 1L;

    /** The name of this entity */
    public static final String ENTITY_NAME = "updateAcknowledgement";

    /** The qualified name of this entity */
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core"); //$NON-NLS-1$

    /** The name of the data type of this entity */
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.UpdateAcknowledgement";

    /** The object describing the data type of this entity */
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME,
            IUpdateAcknowledgement.class.getName());

    /** Maximum length for the UpdateId property */
    public static final int MAX_UPDATE_ID_LENGTH = 30;

    /** Maximum length for the DeviceId property */
    public static final int MAX_DEVICE_ID_LENGTH = 40;

    /** Maximum length for the UpdateName property */
    public static final int MAX_UPDATE_NAME_LENGTH = 50;

    /** Maximum length for the Source Id property */
    public static final int MAX_SOURCE_ID_LENGTH = 50;

    /** Maximum length for the SourceApplication property */
    public static final int MAX_SOURCE_APPLICATION_LENGTH = 50;

    /** Maximum length for the Topic property */
    public static final int MAX_TOPIC_LENGTH = 50;

    // JAXB reads and writes these fields directly. Every field must be named in the class's
    // propOrder, which also fixes the element order. Fields start as null so that unset values are
    // left out of the XML, while the getters turn null into "" or 0.
    private String updateId = null;
    private Date dateTimeProcessed = null;
    // Boxed so that "never set" can be told apart from 0 in the XML. getStatus() still reports
    // both as 0.
    private Integer status = null;
    private String deviceId = null;
    private String updateName = null;
    // Boxed for the same reason as status. getSequenceNumber() reports an unset value as 0L.
    private Long sequenceNumber = null;
    // Starts as "" rather than null and is marked required, so a source element is always written,
    // even if setSource was never called.
    @XmlElement(required = true)
    private String source = "";
    private String sourceApplication = null;
    private String topic = null;
    private String fileName = null;
    private Integer itemsAffected = null;
    private Integer itemsAccepted = null;
    private Integer itemsRejected = null;
    private Integer itemsDeleted = null;
    private Integer itemsSkipped = null;
    // JAXB cannot create an interface, so ErrorDetails is named as the concrete class to build
    // when unmarshalling.
    @XmlElement(type = ErrorDetails.class)
    private IErrorDetails errorDetails = null;

    /**
     * Set method for the UpdateId property
     * 
     * @param updateId The UpdateId
     */
    @Required
    @ValidateString(maxLength = MAX_UPDATE_ID_LENGTH, minLength = 1)
    public void setUpdateId(String updateId) {
        // The annotations declare 1 to 30 characters, but the assignment itself does no check.
        // Null or longer values are stored as given.
        this.updateId = updateId;
    }

    /**
     * Get method for the UpdateId property
     * 
     * @return String The UpdateId
     */
    public String getUpdateId() {
        // A null and an empty UpdateId both read back as "", so callers cannot tell them apart.
        return (updateId == null) ? "" : updateId; //$NON-NLS-1$
    }

    /**
     * Set method for the DateTimeProcessed property
     * 
     * @param dateTimeProcessed The DateTimeProcessed
     */
    public void setDateTimeProcessed(Date dateTimeProcessed) {
        this.dateTimeProcessed = dateTimeProcessed;
    }

    /**
     * Get method for the DateTimeProcessed property
     * 
     * @return Date The DateTimeProcessed
     */
    public Date getDateTimeProcessed() {
        return dateTimeProcessed;
    }

    /**
     * Set method for the Status property
     * 
     * @param status The Status
     */
    public void setStatus(int status) {
        // Autoboxed. Once set, status stays non-null, so the element is written even for 0.
        this.status = status;
    }

    /**
     * Get method for the Status property
     * 
     * @return int The Status
     */
    public int getStatus() {
        // An unset status and an explicit 0 both return 0.
        return (status == null) ? 0 : status.intValue();
    }

    /**
     * Set method for the DeviceId property
     * 
    * @param deviceId The DeviceId
     */
    @ValidateString(maxLength = MAX_DEVICE_ID_LENGTH, minLength = 1)
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Get method for the DeviceId property
     * 
     * @return String The DeviceId
     */
    public String getDeviceId() {
        return (deviceId == null) ? "" : deviceId; //$NON-NLS-1$
    }

    /**
     * Set method for the UpdateName property
     * 
    * @param updateName The UpdateName
     */
    @Required
    @ValidateString(maxLength = MAX_UPDATE_NAME_LENGTH, minLength = 1)
    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    /**
     * Get method for the UpdateName property
     * 
     * @return String The UpdateName
     */
    public String getUpdateName() {
        return (updateName == null) ? "" : updateName; //$NON-NLS-1$
    }

    /**
     * Set method for the FileName property
     * 
      * @param fileName The FileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Get method for the FileName property
     * 
     * @return String The FileName
     */
    public String getFileName() {
        return (fileName == null) ? "" : fileName; //$NON-NLS-1$
    }

    /**
     * Set method for the ItemsAffected property
     * 
      * @param itemsAffected The itemsAffected
     */
    public void setItemsAffected(int itemsAffected) {
        this.itemsAffected = itemsAffected;
    }

    /**
     * Get method for the ItemsAffected property
     * 
     * @return int The ItemsAffected
     */
    public int getItemsAffected() {
        return (itemsAffected == null) ? 0 : itemsAffected.intValue();
    }

    /**
     * Set method for the ItemsAccepted property
     * 
      * @param itemsAccepted The itemsAccepted
     */
    public void setItemsAccepted(int itemsAccepted) {
        this.itemsAccepted = itemsAccepted;
    }

    /**
     * Get method for the ItemsAccepted property
     * 
     * @return int The ItemsAccepted
     */
    public int getItemsAccepted() {
        return (itemsAccepted == null) ? 0 : itemsAccepted.intValue();
    }

    /**
     * Set method for the ItemsRejected property
     * 
      * @param itemsRejected The itemsRejected
     */
    public void setItemsRejected(int itemsRejected) {
        this.itemsRejected = itemsRejected;
    }

    /**
     * Get method for the ItemsRejected property
     * 
     * @return int The ItemsRejected
     */
    public int getItemsRejected() {
        return (itemsRejected == null) ? 0 : itemsRejected.intValue();
    }

    /**
     * Set method for the ItemsDeleted property
     * 
      * @param itemsDeleted The itemsDeleted
     */
    public void setItemsDeleted(int itemsDeleted) {
        this.itemsDeleted = itemsDeleted;
    }

    /**
     * Get method for the ItemsDeleted property
     * 
     * @return int The ItemsDeleted
     */
    public int getItemsDeleted() {
        return (itemsDeleted == null) ? 0 : itemsDeleted.intValue();
    }

    /**
     * set method for the ItemsSkipped property
     * 
      * @param itemsSkipped The itemsSkipped
     */
    public void setItemsSkipped(int itemsSkipped) {
        this.itemsSkipped = itemsSkipped;
    }

    /**
     * get method for the ItemsSkipped property
     * 
     * @return int The ItemsSkipped
     */
    public int getItemsSkipped() {
        return (itemsSkipped == null) ? 0 : itemsSkipped.intValue();
    }

    /* Sets the Source property
     *
     * @param source
     * source
     */
    @Required
    @ValidateString(maxLength = MAX_SOURCE_ID_LENGTH, minLength = 1)
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return String The Source
     */
    public String getSource() {
        // Unlike the other string getters, this one has no null-to-"" mapping. It returns null if
        // setSource(null) was called.
        return source;
    }

    /*
     * Sets the SequenceNumber property
     *
     * @param sequenceNumber
     * sequenceNumber
     */
    public void setSequenceNumber(long sequenceNumber) {
        // Autoboxed. After any call, even with 0, the element appears in the XML.
        this.sequenceNumber = sequenceNumber;
    }

    /**
     * Gets the SequenceNumber property
     * @return long The SequenceNumber
     */
    public long getSequenceNumber() {
        return (sequenceNumber == null) ? 0L : sequenceNumber.longValue();
    }

    /* Sets the SourceApplication property
     *
     * @param sourceApplication
     * sourceApplication
     */
    @ValidateString(maxLength = MAX_SOURCE_APPLICATION_LENGTH)
    public void setSourceApplication(String sourceApplication) {
        // No minLength here, so an empty value passes, unlike source, which needs at least 1
        // character.
        this.sourceApplication = sourceApplication;
    }

    /**
     * @return String The SourceApplication
     */
    public String getSourceApplication() {
        return (sourceApplication == null) ? "" : sourceApplication; //$NON-NLS-1$
    }

        /* Sets the Topic property
     *
     * @param topic
     * topic
     */
    @ValidateString(maxLength = MAX_TOPIC_LENGTH)
    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * @return String The Topic
     */
    public String getTopic() {
        return (topic == null) ? "" : topic; //$NON-NLS-1$
    }

    /**
     * This method gets the qualified name of this entity.
     * 
     * @return QName The qualified name.
     */
    public QName getEntityQName() {
        return ENTITY_QNAME;
    }

    /**
     * Gets the value of the error details property.
     * 
     * @return Possible object is {@link com.lorvemex.core.application.process.IErrorDetails }
     * 
     */
    public IErrorDetails getErrorDetails() {
        return errorDetails;
    }

    /**
     * Sets the value of the error details property.
     * 
     * @param errorDetails Allowed object is {@link com.lorvemex.core.application.process.IErrorDetails }
     */
    public void setErrorDetails(IErrorDetails errorDetails) {
        this.errorDetails = errorDetails;
    }
}
