package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.utilities.IException;

/**
 * The fault class for the SCHEDULE_PROCESS_INVOKE service.
 * 
 * The fault has been created primarily to support the Factory Method pattern
 * defined as part of the Service Oriented Architecture (SOA).
 */
public interface IScheduledProcessInvokeFault
extends IEntity, IException
{
	/**
	 * The fault code value equals the constant's name, so it matches whether compared by constant
	 * or by literal.
	 */
	public static final String	FAILED_TO_SET_UP_SCHEDULED_INVOKE	= "FAILED_TO_SET_UP_SCHEDULED_INVOKE";
}
