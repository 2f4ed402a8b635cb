/*
 * Key contract for update targets: one string identifier, exposed under the updateTargetId
 * property name.
 */
package com.lorvemex.coreProcessing.updateTarget;

import com.lorvemex.core.entities.IEntityKey;

public interface IUpdateTargetKey extends IEntityKey {

  public static final String PROPERTY_UPDATE_TARGET_ID = "updateTargetId";

  public void setUpdateTargetId(String updateTargetId);

  public String getUpdateTargetId();

}
