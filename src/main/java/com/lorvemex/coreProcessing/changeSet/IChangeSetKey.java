/*
 * Defines the key type for change sets: an entity key carrying a change-set id, whose setter may
 * reject a value.
 */
package com.lorvemex.coreProcessing.changeSet;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IChangeSetKey extends IEntityKey
{
  String PROPERTY_CHANGE_SET_ID = "changeSetId";

  void setChangeSetId(String changeSetId) throws PropertyValidationException;

  String getChangeSetId();
}
