package com.lorvemex.coreProcessing.scheduledJob;

import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.utilities.IException;

/**
 * IScheduledProcessStatusFault, fault entity which is returned for
 * the SCHEDULED_PROCESS_STATUS service if any problem occurs executing
 * the method on the server-side.
 * 
 * The fault has been created primarily to support the Factory Method pattern
 * defined as part of the Service Oriented Architecture (SOA).
 */
public interface IScheduledProcessStatusFault
extends IEntity, IException
{
    /**
     * All five codes begin with FAILED_TO_FIND_RECORD, and that bare code is itself a prefix of
     * the others. A prefix match catches every variant, so compare exactly to tell the causes
     * apart.
     */
    public static final String FAILED_TO_FIND_RECORD                    = "FAILED_TO_FIND_RECORD";
    public static final String FAILED_TO_FIND_RECORD_DB_ERROR           = "FAILED_TO_FIND_RECORD_DB_ERROR";
    public static final String FAILED_TO_FIND_RECORD_USER_LOCKED        = "FAILED_TO_FIND_RECORD_USER_LOCKED";
    public static final String FAILED_TO_FIND_RECORD_UNKNOWN_ENTITY     = "FAILED_TO_FIND_RECORD_UNKNOWN_ENTITY";
    public static final String FAILED_TO_FIND_RECORD_SERVER_EXCEPTION   = "FAILED_TO_FIND_RECORD_SERVER_EXCEPTION";    
}
