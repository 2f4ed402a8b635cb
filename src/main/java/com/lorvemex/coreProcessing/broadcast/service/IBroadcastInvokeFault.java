/*
 * Entity and exception interface for the broadcast fault, with its load-failure error code.
 */
package com.lorvemex.coreProcessing.broadcast.service;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.utilities.IException;

public interface IBroadcastInvokeFault extends IEntity, IException {
	String FAILED_TO_LOAD_BROADCAST_STATUS = "FAILED_TO_LOAD_BROADCAST_STATUS";
}
