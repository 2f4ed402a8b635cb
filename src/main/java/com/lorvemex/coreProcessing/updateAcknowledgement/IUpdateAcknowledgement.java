package com.lorvemex.coreProcessing.updateAcknowledgement;

import com.lorvemex.core.application.process.IErrorDetails;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.message.ISequencedMessage;

import java.util.Date;

/**
 * This interface is an extension of the IEntity and ISequencedMessage interfaces and is the base
 * interface for all update acknowledgement entities.
 */
public interface IUpdateAcknowledgement extends IEntity, ISequencedMessage {

    /**
     * Set method for the UpdateId property
     * 
     * @param updateId The UpdateId
     */
    public void setUpdateId(String updateId);

    /**
     * Get method for the UpdateId property
     * 
     * @return String The UpdateId
     */
    public String getUpdateId();

    /**
     * Set method for the DateTimeProcessed property
     * 
     * @param dateTimeProcessed The DateTimeProcessed
     */
    public void setDateTimeProcessed(Date dateTimeProcessed);

    /**
     * Get method for the DateTimeProcessed property
     * 
     * @return Date The DateTimeProcessed
     */
    public Date getDateTimeProcessed();

    /**
     * Set method for the Status property
     * 
     * @param status The Status
     */
    public void setStatus(int status);

    /**
     * Get method for the Status property
     * 
     * @return int The Status
     */
    public int getStatus();

    /**
     * Set method for the DeviceId property
     * 
     * @param deviceId The DeviceId
     */
    public void setDeviceId(String deviceId);

    /**
     * Get method for the DeviceId property
     * 
     * @return String The DeviceId
     */
    public String getDeviceId();

    /**
     * Set method for the UpdateName property
     * 
     * @param updateName The UpdateName
     */
    public void setUpdateName(String updateName);

    /**
     * Get method for the UpdateName property
     * 
     * @return String The UpdateName
     */
    public String getUpdateName();

    /**
     * Set method for the FileName property
     * 
     * @param fileName The FileName
     */
    public void setFileName(String fileName);

    /**
     * Get method for the FileName property
     * 
     * @return String The FileName
     */
    public String getFileName();

    /**
     * Set method for the ItemsAffected property
     * 
     * @param itemsAffected The ItemsAffected
     */
    public void setItemsAffected(int itemsAffected);

    /**
     * Get method for the ItemsAffected property
     * 
     * @return int The ItemsAffected
     */
    public int getItemsAffected();

    /**
     * Set method for the ItemsAccepted property
     * 
     * @param itemsAccepted The ItemsAccepted
     */
    public void setItemsAccepted(int itemsAccepted);

    /**
     * Get method for the ItemsAccepted property
     * 
     * @return int The ItemsAccepted
     */
    public int getItemsAccepted();

    /**
     * Set method for the ItemsRejected property
     * 
     * @param itemsRejected The ItemsRejected
     */
    public void setItemsRejected(int itemsRejected);

    /**
     * Get method for the ItemsRejected property
     * 
     * @return int The ItemsRejected
     */
    public int getItemsRejected();

    /**
     * Set method for the ItemsDeleted property
     * 
     * @param itemsDeleted The ItemsDeleted
     */
    public void setItemsDeleted(int itemsDeleted);

    /**
     * Get method for the ItemsDeleted property
     * 
     * @return int The ItemsDeleted
     */
    public int getItemsDeleted();

    /**
     * set method for the ItemsSkipped property
     * 
     * @param itemsSkipped The ItemsSkipped
     */
    public void setItemsSkipped(int itemsSkipped);

    /**
     * get method for the ItemsSkipped property
     * 
     * @return int The ItemsSkipped
     */
    public int getItemsSkipped();

    /**
     * Gets the value of the error details property.
     * 
     * @return Possible object is {@link com.lorvemex.core.application.process.IErrorDetails }
     * 
     */
    public IErrorDetails getErrorDetails();

    /**
     * Sets the value of the error details property.
     * 
     * @param errorDetails Allowed object is {@link com.lorvemex.core.application.process.IErrorDetails }
     */
    public void setErrorDetails(IErrorDetails errorDetails);
}
