package com.lorvemex.coreProcessing.broadcast;

/**
 * Targeting types for the download implementation.
 */
public enum TargetingType {
	/**
	 * Declaration order fixes ordinal values; reordering changes ordinal() and compareTo results.
	 */
	ALL, REGION, LOCATION, DEVICE; 
}
