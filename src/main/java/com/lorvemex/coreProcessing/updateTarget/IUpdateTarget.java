package com.lorvemex.coreProcessing.updateTarget;

import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.localisation.LocaleStrings;

import java.util.Date;
import java.util.List;

public interface IUpdateTarget extends IKeyedEntity<IUpdateTargetKey>, ITimestampedEntity {

  public static final String PROPERTY_UPDATE_TARGET_ID = "updateTargetId";
  public static final String PROPERTY_NAME = "name";
  /**
   * These two values must equal the ServiceType constant names, because UpdateTarget passes
   * PAYMENT_SERVICE to ServiceType.valueOf. A mismatch throws IllegalArgumentException whenever an
   * UpdateTarget is constructed.
   */
  public static final String PAYMENT_SERVICE = "PAYMENT_SERVICE";
  public static final String ICC_READER_SERVICE = "ICC_READER_SERVICE";

  /**
   * @param updateTargetId the updateTargetId to set
   */
  public void setUpdateTargetId(String updateTargetId);

  /**
   * @return the updateTargetId
   */
  public String getUpdateTargetId();

  /**
   * @param name the name to set
   */
  public void setName(String name);

  /**
   * @return the name
   */
  public String getName();

  /**
   * @param description the description to set
   */
  public void setDescription(LocaleStrings description);

  /**
   * @return the description
   */
  public LocaleStrings getDescription();

  /**
   * In UpdateTarget the default is ServiceType's service type string, "PaymentService", not the
   * constant name "PAYMENT_SERVICE".
   */
  public void setTargetType(String targetType);

  public String getTargetType();
  /**
   * @param status the status to set
   */
  public void setStatus(UpdateTargetStatus status);

  /**
   * @return the status
   */
  public UpdateTargetStatus getStatus();

  public void setUpdateTargets(List<IEntityKey> updateTargets);

  public List<IEntityKey> getUpdateTargets();

  /**
   * UpdateTarget replaces the list here instead of emptying it, so lists already held by callers
   * keep their contents.
   */
  public void clearUpdateTargets();

  /**
   * @param createdDate the createdDate to set
   */
  public void setCreatedDate(Date createdDate);

  /**
   * @return the createdDate
   */
  public Date getCreatedDate();


}
