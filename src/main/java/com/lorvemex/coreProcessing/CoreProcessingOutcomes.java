package com.lorvemex.coreProcessing;

import com.lorvemex.core.application.process.ApplicationProcessOutcome;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;

/**
 * 
 * This class contains static instances of outcomes which are used by IApplicationProcesses and IComposites running for 
 * core processing purposes.
 *
 */
public class CoreProcessingOutcomes {

	/* FailedToTransform */
	
	public static final String FAILED_TO_TRANSFORM_OUTCOME_NAME = "FailedToTransform";
	
	/**
	 * Single shared outcome built from the name constant, so the outcome and its name string
	 * cannot drift apart.
	 */
	public static final IApplicationProcessOutcome FAILED_TO_TRANSFORM_OUTCOME = new ApplicationProcessOutcome(FAILED_TO_TRANSFORM_OUTCOME_NAME);
	
}
