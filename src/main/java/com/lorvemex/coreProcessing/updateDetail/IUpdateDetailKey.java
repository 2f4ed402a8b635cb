package com.lorvemex.coreProcessing.updateDetail;

import com.lorvemex.core.entities.IEntityKey;

/** 
 * This interface is an extension of the IEntityKey interface and is the base interface for all update
 * detail keys.
 */
public interface IUpdateDetailKey extends IEntityKey {

    /** The name of the UpdateDetailId property */
    public static final String PROPERTY_UPDATE_DETAIL_ID = "updateDetailId";

    /** 
     * Set method for the UpdateDetailId property of the UpdateDetail key. 
     * 
     * @param updateDetailId The UpdateDetailId
     */
    public void setUpdateDetailId (String updateDetailId);

    /**
     * Get method for the UpdateDetailId property of the UpdateDetail key. 
     * 
     * @return String The UpdateDetailId
     */
    public String getUpdateDetailId();

}
