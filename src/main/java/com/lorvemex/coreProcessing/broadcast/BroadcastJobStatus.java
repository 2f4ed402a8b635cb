package com.lorvemex.coreProcessing.broadcast;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Broadcast Job status type
 *
 */
public enum BroadcastJobStatus {
	/**
	 * Broadcast started
	 */
	STARTED,
	/**
	 * Broadcast exporting settings
	 */
	EXPORTING,
	/**
	 * Nothing to export
	 */
	NOTHING_TO_EXPORT,
	
	/**
	 * Broadcast export failed
	 */
	EXPORT_FAILED,
	
	/**
	 * Broadcast Collating.
	 */
	COLLATING,
	/**
	 * No device to Collated 
	 */
	NOTHING_TO_COLLATE,
	
	/**
	 * Broadcast collation failed
	 */
	COLLATING_FAILED,
	
	/**
	 * The broadcast is sending files to device to device
	 * @deprecated Use {@link #SENDING_TO_RECIPIENTS} instead.
	 */
	@Deprecated
	SENDING_TO_RECEIPIENTS,
	
	/**
	 * The broadcast is sending files to device to device
	 */
	SENDING_TO_RECIPIENTS,
	
	/**
	 * The broadcast has been receipted by some devices
	 */
	PARTIALLY_RECEIPTED,
	
	/**
	 * The broadcast has been receipted by some devices, with failures
	 * @deprecated Use new {@link #PARTIALLY_RECEIPTED_WITH_FAILURES} instead.
	 */
	@Deprecated
	PARTIALLY_RECEIPTED_WITH_FAILUERS,

	/**
	 * The broadcast has been receipted by some devices, with failures
	 */
	PARTIALLY_RECEIPTED_WITH_FAILURES,

	/**
	 * The broadcast failed
	 */
	FAILED,
	
	/**
	 * The broadcast has been sent to all devices successfully
	 */
	SUCCESSFUL,
	
	/**
	 * Every constant is in exactly one of ACTIVE_STATUSES and ENDED_STATUSES; CANCELLED is ended.
	 * The deprecated misspelled constants still count as active. A new constant must be added to
	 * one set, or it falls in neither.
	 */
	CANCELLED;
	
	/**
	 * Set of statuses representing an active job.
	 */
	public static final Set<BroadcastJobStatus> ACTIVE_STATUSES = 
		Collections.unmodifiableSet(EnumSet.of(
			STARTED, EXPORTING, COLLATING,
			SENDING_TO_RECEIPIENTS, SENDING_TO_RECIPIENTS, 
			PARTIALLY_RECEIPTED, PARTIALLY_RECEIPTED_WITH_FAILUERS,
			PARTIALLY_RECEIPTED_WITH_FAILURES
		));

	/**
	 * Set of statuses representing an ended job.
	 */
	public static final Set<BroadcastJobStatus> ENDED_STATUSES = 
		Collections.unmodifiableSet(EnumSet.of(
			NOTHING_TO_EXPORT, EXPORT_FAILED,
			NOTHING_TO_COLLATE, COLLATING_FAILED, 
			FAILED, SUCCESSFUL, CANCELLED
		));
}
