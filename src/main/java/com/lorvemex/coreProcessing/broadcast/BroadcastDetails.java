/*
 * Holds the descriptive settings of a broadcast: its name, type, topics, target selection flag,
 * scheduled job keys, activation mode, interactive flag and inactivity timeout. It is a JAXB bean
 * bound field by field, with XML elements in the propOrder sequence and adapters for the topic
 * list and the key map. Setters carry validation annotations but their bodies only store values,
 * while several getters substitute defaults for unset fields: an empty broadcast type, false for
 * target selection and 5 for the inactivity timeout. A single scheduled job key is kept as a
 * deprecated field next to a map of keys.
 */
package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.jaxb.SimpleMapAdapter;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateString;
import com.lorvemex.coreProcessing.scheduledJob.IScheduledJobKey;
import com.lorvemex.coreProcessing.scheduledJob.ScheduledJobKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * Provides a data bean for broadcast.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BroadcastDetails", namespace = "http://www.lorvemex.com/core", propOrder =
{
    "broadcastName", "broadcastType", "topics", "selectTargetOnBroadcast",
    "scheduledJobKey", "scheduledJobKeyMap", "manuallyActivated", "interactive", "inactivityTimeout"
})
@XmlRootElement(name = BroadcastDetails.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class BroadcastDetails implements IBroadcastDetails
{
    private static final Logger logger = Logger.getLogger(BroadcastDetails.class);

    private static final long serialVersionUID = 1L;

    // Used as both the XML root element name and the local part of ENTITY_QNAME.
    public static final String ENTITY_NAME = "broadcastDetails";

    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.BroadcastDetails";
    // The data type pairs its name with the interface class name, not this class.
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IBroadcastDetails.class.getName());

    /** Max size of broadcastType */
    public static final int MAX_BROADCAST_TYPE_LENGTH = 20;
    /** Max size of broadcastName */
    public static final int MAX_BROADCAST_NAME_LENGTH = 50;

    /** Value denoting the broadcast type. */
    private String broadcastType = null;
    /** Name of the broadcast.*/
    private String broadcastName = null;
    /** List of topics for the broadcast.*/
    @XmlElement(name = "topics")
    @XmlJavaTypeAdapter(WrappedArrayListAdapter.class)
    private List<ITopic> topics = new ArrayList<ITopic>();

    /** Set to true if a target is selected on broadcast. */
    private Boolean selectTargetOnBroadcast = null;

    /** Key of the scheduled job for the broadcast. */
    @XmlElement(name = "scheduledJobId", type = ScheduledJobKey.class)
    @Deprecated
    private IScheduledJobKey scheduledJobKey = null;

    /** A map of scheduled job keys for the broadcast. */
    @XmlJavaTypeAdapter(SimpleMapAdapter.class)
    private Map<String, IScheduledJobKey> scheduledJobKeyMap = null;

    /** Set to true if this is a manually activated broadcast. */
    private boolean manuallyActivated = false;

    /** Set to true if this is an interactive broadcast. */
    private boolean interactive = false;

    /** Inactivity timeout for interactive sessions. */
    private Integer inactivityTimeout = null;

    /** @see IBroadcastDetails#setBroadcastType(String) */
    @Required
    @ValidateString(maxLength = MAX_BROADCAST_TYPE_LENGTH, minLength = 1)
    public void setBroadcastType(String broadcastType) throws PropertyValidationException
    {
        // The body stores the value as given; the required rule and the 1 to 20 length limit are
        // only declared by the annotations.
        this.broadcastType = broadcastType;
    }

    /**
     * @see com.lorvemex.coreProcessing.broadcast.IBroadcastDetails#getBroadcastType() 
     */
    public String getBroadcastType()
    {
        // A null field is returned as an empty string, so callers of this getter never get null.
        return this.broadcastType == null ? "" : this.broadcastType;
    }

    /** @see IBroadcastDetails#setTopics(List) */
    @Required
    public void setTopics(List<ITopic> topics) throws PropertyValidationException
    {
        // Stores the caller's list itself rather than a copy, so later changes to that list show
        // here; passing null replaces the default empty list.
        this.topics = topics;
    }

    /** @see IBroadcastDetails#getTopics() */
    public List<ITopic> getTopics()
    {
        // Returns the live list, so changes made through it alter this bean.
        return topics;
    }

    /** @see IBroadcastDetails#getBroadcastName() */
    public String getBroadcastName()
    {
        // Returns null until a name is set; there is no empty-string default as with the type.
        return this.broadcastName;
    }

    /** @see IBroadcastDetails#setBroadcastName(String) */
    @ValidateString(maxLength = MAX_BROADCAST_NAME_LENGTH, minLength = 1)
    public void setBroadcastName(String broadcastName) throws PropertyValidationException
    {
        // The 1 to 50 length limit is only declared by the annotation; the body stores the value
        // as given.
        this.broadcastName = broadcastName;
    }

    /**
     * @see IBroadcastDetails#setSelectTargetOnBroadcast(boolean) 
     */
    public void setSelectTargetOnBroadcast(boolean selectTargetOnBroadcast) throws PropertyValidationException
    {
        // False is stored as null, so JAXB writes no element for it and only true appears in the
        // XML.
        this.selectTargetOnBroadcast = (selectTargetOnBroadcast ? Boolean.valueOf(selectTargetOnBroadcast) : null);
    }

    /**
     * @see IBroadcastDetails#getSelectTargetOnBroadcast() 
     */
    public boolean getSelectTargetOnBroadcast()
    {
        // Null reads as false, so true and false both round-trip through the null encoding used by
        // the setter.
        return this.selectTargetOnBroadcast == null ? false : this.selectTargetOnBroadcast.booleanValue();
    }

    /**
     * @deprecated
     * @see IBroadcastDetails#getScheduledJobKey()
     */
    @Deprecated
    public IScheduledJobKey getScheduledJobKey()
    {
        // Deprecated single key, bound to the XML element scheduledJobId through ScheduledJobKey.
        return scheduledJobKey;
    }

    /**
     * @deprecated
     * @see IBroadcastDetails#setScheduledJobKey(IScheduledJobKey)
     */
    @Deprecated
    public void setScheduledJobKey(IScheduledJobKey scheduledJobKey)
    {
        this.scheduledJobKey = scheduledJobKey;
    }

    /**
     * @see IBroadcastDetails#setScheduledJobKeyMap(Map)
     */
    public void setScheduledJobKeyMap(Map<String, IScheduledJobKey> scheduledJobKeyMap)
    {
        // Stored as given and may be null; the map passes through SimpleMapAdapter when
        // marshalled.
        this.scheduledJobKeyMap = scheduledJobKeyMap;
    }

    /**
     * @see IBroadcastDetails#getScheduledJobKeyMap()
     */
    public Map<String, IScheduledJobKey> getScheduledJobKeyMap()
    {
        return scheduledJobKeyMap;
    }

    /**
     * @see IBroadcastDetails#getManuallyActivated()
     */
    public boolean getManuallyActivated()
    {
        return this.manuallyActivated;
    }

    /**
     * @see IBroadcastDetails#setManuallyActivated(boolean)
     */
    public void setManuallyActivated(boolean manuallyActivated) throws PropertyValidationException
    {
        this.manuallyActivated = manuallyActivated;
    }

    /**
     * @see IBroadcastDetails#getInteractive()
     */
    public boolean getInteractive()
    {
        return this.interactive;
    }

    /**
     * @see IBroadcastDetails#setInteractive(boolean)
     */
    public void setInteractive(boolean interactive) throws PropertyValidationException
    {
        this.interactive = interactive;
    }

    /**
     * @see IBroadcastDetails#getInactivityTimeout()
     */
    @Override
    public int getInactivityTimeout()
    {
        // Returns 5 while the field has never been set; once set, any int, including zero or a
        // negative value, is returned unchanged.
        return (this.inactivityTimeout == null ? 5 : this.inactivityTimeout.intValue());
    }

    /**
     * @see IBroadcastDetails#setInactivityTimeout(int)
     */
    @Override
    public void setInactivityTimeout(int timeout) throws PropertyValidationException
    {
        // The int is boxed, so after any call the default of 5 no longer applies.
        this.inactivityTimeout = timeout;
    }

    /** @see IAbstractEntity#getEntityDataType() */
    public IApplicationProcessDataType getEntityDataType()
    {
        return BroadcastDetails.ENTITY_DATA_TYPE;
    }

    /** @see IAbstractEntity#getEntityQName() */
    public QName getEntityQName()
    {
        return BroadcastDetails.ENTITY_QNAME;
    }
}
