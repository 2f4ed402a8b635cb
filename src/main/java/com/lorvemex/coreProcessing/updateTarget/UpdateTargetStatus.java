/*
 * Lifecycle states for an update target; new targets start ACTIVE.
 */
package com.lorvemex.coreProcessing.updateTarget;

public enum UpdateTargetStatus {  
  ACTIVE,
  INACTIVE;
}
