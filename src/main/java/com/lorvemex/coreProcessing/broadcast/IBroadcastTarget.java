package com.lorvemex.coreProcessing.broadcast;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.localisation.ILocaleStrings;

/**
 * Defines the target that was broadcast to.
 */
public interface IBroadcastTarget extends IKeyedEntity<IBroadcastTargetKey>, ITimestampedEntity
{
	/**
	 * Holds the same string as IBroadcastTargetKey.PROPERTY_CONNECTION_POINT_ID, so the entity and
	 * its key name one property.
	 */
	public static final String PROPERTY_CONNECTION_POINT_ID = "connectionPointId";

	/**
	 * Defines the connection point identifier for this broadcast target.
	 * 
	 * @param connectionPointId The identifier for this Terminal.
	 * 
	 * @throws PropertyValidationException
	 */
	public void setConnectionPointId(String connectionPointId) throws PropertyValidationException;

	public String getConnectionPointId();

	/**
	 * Defines broadcast target description.
	 * 
	 * @param name Description about this broadcast target
	 * 
	 * @throws PropertyValidationException
	 */
	public void setName(ILocaleStrings name) throws PropertyValidationException;

	public ILocaleStrings getName();

	/**
	 * Defines broadcast target type.
	 * 
	 * @param targetType
	 * @throws PropertyValidationException
	 */
	void setTargetType(TargetingType targetType) throws PropertyValidationException;

	/**
	 * Broadcast target type.
	 * 
	 * @return The target type
	 * @see TargetingType
	 */
	public TargetingType getTargetType();

	/**
	 * Sequence number.
	 * 
	 * @param sequence Set sequence.
	 * 
	 * @throws PropertyValidationException
	 */
	public void setSequence(Integer sequence) throws PropertyValidationException;

	public Integer getSequence();
}
