package com.lorvemex.coreProcessing.scheduledJob;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stored by ordinal, with QUEUED as 0, so new values go at the end and existing ones must not be
 * reordered.
 */
public enum ScheduledJobStatus
{
    QUEUED,
    ACTIVE,
    SUCCESSFUL,
    FAILED,
    EXPIRED,
    CANCELLED,
    QUEUED_FOR_RETRY,
    SUBMITTED_TO_PROCESSING_NODE, // Sent to a JobProcessingNode for handling, but start of handling not acknowledged.
    ACTIVE_IN_PROCESSING_NODE; // Acknowledged invocation by the JobProcessingNode

    /**
     * The two sets are disjoint and together cover all values; queued states count as active.
     */
    public static final Set<ScheduledJobStatus> ACTIVE_STATUSES = Collections.unmodifiableSet(EnumSet.of(ACTIVE,
            QUEUED,
            QUEUED_FOR_RETRY,
            SUBMITTED_TO_PROCESSING_NODE,
            ACTIVE_IN_PROCESSING_NODE));

    public static final Set<ScheduledJobStatus> ENDED_STATUSES = Collections.unmodifiableSet(EnumSet.of(FAILED,
            EXPIRED,
            CANCELLED,
            SUCCESSFUL));
}
