/*
 * Identifies an update by its numeric update id, which UpdateDBServer binds when changing a stored
 * update's status.
 */
package com.lorvemex.coreProcessing.update;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.messageService.message.IMessageKey;

public interface IUpdateKey extends IMessageKey
{
    public static final String PROPERTY_UPDATE_ID = "updateId";

    void setUpdateId(long updateId) throws PropertyValidationException;
    long getUpdateId();
    
}
