/*
 * Holds one update as both a keyed, persisted entity and a message, bound to XML field by field in
 * the element order that propOrder gives. The update id doubles as the key: getKey wraps it in a
 * new UpdateKey and setKeyProperties copies it back. The message id is kept separately, as a
 * string in the XML-transient id field. The payload accessors hold nothing here, and the
 * byte-stream methods throw UnsupportedOperationException.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.validators.ValidateLong;
import com.lorvemex.coreProcessing.updateNotification.DataUpdateNotification;
import com.lorvemex.coreProcessing.updateNotification.IUpdateNotification;
import com.lorvemex.coreProcessing.updateNotification.UpdateNotification;
import com.lorvemex.coreProcessing.updateNotification.XMLDataUpdateNotification;
import com.lorvemex.messageService.message.IMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="Update", namespace="http://www.lorvemex.com/core", propOrder={"lastUpdated","runAt","status","updateId","updateNotification","dateReceived","replyTo","correlationId","sender","retryCount"})
@XmlRootElement(name="update", namespace="http://www.lorvemex.com/core")
public class Update implements IUpdate
{
	private static final long serialVersionUID = 1L;
	
    public static final String ENTITY_NAME = "update";
    public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");
    public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.Update";
    public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IUpdate.class.getName());

    private Date lastUpdated = null;

    // Boxed so that an unset id can be told apart from a set one; the getter reports an unset id
    // as 0.
    private Long updateId = null;
    private int retryCount = 0;
    
	// The XML element name follows the runtime class of the notification, which must be one of the
	// three listed types; a new update starts with a plain UpdateNotification rather than null.
	@XmlElements({
		@XmlElement(name = "updateNotification", type = UpdateNotification.class),
		@XmlElement(name = "dataUpdateNotification", type = DataUpdateNotification.class),
		@XmlElement(name = "xmlDataUpdateNotification", type = XMLDataUpdateNotification.class)
	})
    private IUpdateNotification updateNotification = new UpdateNotification();
    
    // An unset status reads back as 0 from getStatus, and 0 matches none of the status codes in
    // IUpdate.
    private Integer status = null;
    private Date runAt = null;
    private Date dateReceived = null;

    private String sender = null;
    private String replyTo = null;
    private String correlationId = null;
    
    // Holds the message id as a string and keeps it out of the XML form; setMessageId and
    // getMessageId convert it to and from a long.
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

	
	// The annotations mark updateId as a required key with a minimum of 1, but the setter itself
	// stores any value, so the check depends on whatever reads these annotations.
	@Required
	@Key
	@ValidateLong(minValue=1)
	public void setUpdateId(long updateId) throws PropertyValidationException
	{
		this.updateId = updateId;
	}

	public long getUpdateId() 
	{
		return updateId == null ? 0 : updateId;
	}

	
	@Required
	public void setUpdateNotification(IUpdateNotification updateNotification) throws PropertyValidationException
	{
		this.updateNotification = updateNotification;
	}

	public IUpdateNotification getUpdateNotification() 
	{
		return updateNotification;
	}
	
	
	@Required
	public void setStatus(int status) throws PropertyValidationException
	{
		this.status = status;
	}

	public int getStatus() 
	{
		return status == null ? 0 : status;
	}


	@Required
	public void setDateReceived(Date dateReceived) throws PropertyValidationException 
	{
		this.dateReceived = dateReceived;
	}

	public Date getDateReceived() 
	{
		return dateReceived;
	}

	
	public void setRunAt(Date runAt) throws PropertyValidationException 
	{
		this.runAt = runAt;		
	}

	public Date getRunAt()
	{
		return runAt;
	}

	
	// Copies only the correlation id, reply-to and sender from the other message; the ids, status,
	// notification and payload stay as they are.
	public void initialise(IMessage<IUpdateKey> otherMessage)
	{
		correlationId = otherMessage.getCorrelationId();
		replyTo	= otherMessage.getReplyTo();
		sender = otherMessage.getSender();
	}

	
	// Destination and expiry are never stored: getDestination returns null, getExpiryTime returns
	// 0, and both setters discard their argument.
	public String getDestination() 
	{
		return null;
	}

	public void setDestination(String destination)  throws PropertyValidationException
	{
		// Do nothing by intention
	}

	public long getExpiryTime()
	{
		return 0;
	}

	// Parses the string id back to a long, and no id gives 0. For example, after setMessageId(42)
	// the id is "42" and this returns 42; an id that is not a decimal long makes Long.valueOf
	// throw NumberFormatException.
	public long getMessageId() 
	{
		String messageId = getId();
		return Long.valueOf(messageId == null ? "0" : messageId);
	}

	public String getReplyTo()
	{
		return replyTo;
	}

	public String getSender()
	{
		return sender;
	}

	public void setExpiryTime(long expiryTime) throws PropertyValidationException
	{
		// Do nothing by intention
	}

	public void setMessageId(long messageId) throws PropertyValidationException 
	{
		setId(String.valueOf(messageId));
	}

	public void setSender(String sender) throws PropertyValidationException
	{
		this.sender = sender;
	}

	public void setReplyTo(String replyTo) throws PropertyValidationException 
	{
		this.replyTo = replyTo;
	}

	public String getCorrelationId()
	{
		return correlationId;
	}

	public void setCorrelationId(String correlationId) throws PropertyValidationException
	{
		this.correlationId = correlationId;
	}

	public void readBytes(DataInputStream in) throws IOException
	{
		throw new UnsupportedOperationException();
	}

	public void writeBytes(DataOutputStream out) throws IOException
	{
		throw new UnsupportedOperationException();
	}
	
	// The base update carries no payload; BinaryUpdate overrides both accessors with a byte array.
	public byte[] getUpdateData()
	{
		return null;
	}

	public void setUpdateData(byte[] data)
	{
		// Do nothing by intention
	}
	
	public int getRetryCount() 
	{
		return retryCount;
	}

	public void setRetryCount(int retryCount) throws PropertyValidationException 
	{
		this.retryCount = retryCount;
	}
	
	// Builds a fresh key on each call, with id 0 when none is set.
	public IUpdateKey getKey()
	{
		return new UpdateKey(getUpdateId());
	}

	// Unboxes the key's id into updateId, so getUpdateId and getKey read it back unchanged.
	public void setKeyProperties(IUpdateKey key)
	{
		this.updateId = key.getUpdateId();
	}
	
    public String getId()
    {
    	return id;
    }
    
    public void setId(String id)
    {
    	this.id = id;
    }
    
    // BinaryUpdate also returns this name, while giving its own QName and data type.
    public String getBaseEntityName() 
    {
    	return ENTITY_NAME;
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
