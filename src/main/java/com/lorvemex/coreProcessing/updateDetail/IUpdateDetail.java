package com.lorvemex.coreProcessing.updateDetail;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.localisation.LocaleStrings;

import java.util.Date;

/**
 * This interface is an extension of the IKeyedEntity and ITimestampedEntity interfaces and is the base interface
 * for all update detail entities.
 */
public interface IUpdateDetail extends IKeyedEntity<IUpdateDetailKey>, ITimestampedEntity {

    /** The name of the UpdateDetailId property */
    public static final String PROPERTY_UPDATE_DETAIL_ID = "updateDetailId";

    /** The name of the Name property */
    public static final String PROPERTY_NAME = "name";

    /** The name of the Description property */
    public static final String PROPERTY_DESCRIPTION = "description";

    /** The name of the Status property */
    public static final String PROPERTY_STATUS = "status";

    /** The name of the CreatedDate property */
    public static final String PROPERTY_CREATED_DATE = "createdDate";


    /**
     * Set method for the UpdateDetailId property
     * 
     * @param updateDetailId The UpdateDetailId
     */
    public void setUpdateDetailId(String updateDetailId);


    /**
     * Get method for the UpdateDetailId property
     * 
     * @return String The UpdateDetailId
     */
    public String getUpdateDetailId();

    /**
     * Set method for the Name property
     * 
     * @param name The Name
     */
    public void setName(String name);


    /**
     * Get method for the Name property
     * 
     * @return String The Name
     */
    public String getName();

    /**
     * Set method for the Description property
     * 
     * @param description The description
     */
    public void setDescription(LocaleStrings description);


    /**
     * Get method for the Description property
     * 
     * @return LocaleStrings The description
     */
    public LocaleStrings getDescription();

    /**
     * Set method for the Status property
     * 
     * @param status The status
     */
    public void setStatus(UpdateDetailStatus status);


    /**
     * Get method for the Status property
     * 
     * @return UpdateDetailStatus The Status
     */
    public UpdateDetailStatus getStatus();

    /**
     * Set method for the CreatedDate property
     * 
     * @param createdDate The created date
     */
    public void setCreatedDate(Date createdDate);


    /**
     * Get method for the Created date property
     * 
     * @return Date The Created date
     */
    public Date getCreatedDate();

}
