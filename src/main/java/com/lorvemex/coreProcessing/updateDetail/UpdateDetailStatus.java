package com.lorvemex.coreProcessing.updateDetail;

/**
 * This enumeration is used for the update detail status.
 */
public enum UpdateDetailStatus {

    /** This enumerated value indicates the update detail is active */
    ACTIVE,

    /** This enumerated value indicates the update detail is inactive */
    INACTIVE;
}
