package com.lorvemex.coreProcessing.entityDistributionDetails;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

/**
 * Key for an entity distribution detail: the detail id is its only property, and the setter may
 * reject a value with PropertyValidationException.
 */
public interface IEntityDistributionDetailKey extends IEntityKey {

     /**
     * Entity distribution detail id property name
     */
    public static final String PROPERTY_ENTITY_DISTRIBUTION_DETAIL_ID = "entitydistributionDetailId";

    /**
     * Sets the entity distribution detail id.
     *
     * @param entityDistributionDetailId the entity distribution detail id
     */
    public void setEntityDistributionDetailId(String entityDistributionDetailId) throws PropertyValidationException;

    /**
     * Returns the entity distribution detail id.
     *
     * @return String
     */
    public String getEntityDistributionDetailId();
}
