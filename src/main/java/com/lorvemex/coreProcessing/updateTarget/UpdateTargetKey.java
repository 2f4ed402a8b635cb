/*
 * Concrete key for update targets that holds a single id and builds on BaseEntityKey. The id can
 * be set through the one-argument constructor, the typed setter or setPrimaryId. Only the setter
 * paths call markDirty, because the constructor assigns the field directly. getComponents exposes
 * the id as a single name-value pair under the updateTargetId property.
 */
package com.lorvemex.coreProcessing.updateTarget;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateTargetKey", namespace="http://www.lorvemex.com/core")
@XmlRootElement(name = "updateTargetKey", namespace="http://www.lorvemex.com/core")
public class UpdateTargetKey
  extends BaseEntityKey
  implements IUpdateTargetKey {

  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "updateTargetKey";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.UpdateTargetKey";
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
    new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IUpdateTargetKey.class.getName());

  /**
   * Marked transient, so JAXB does not write this field itself.
   */
  @XmlTransient
  private String updateTargetId = null;

  public UpdateTargetKey() {
    super();
  }

  public UpdateTargetKey(String updateTargetId) {
    super();
    this.updateTargetId = updateTargetId;
  }

  public QName getKeyedEntityQName() {
    return UpdateTarget.ENTITY_QNAME;
  }

  @Override
  @Required
  @Key
  public void setUpdateTargetId(String updateTargetId) {
    this.updateTargetId = updateTargetId;
    markDirty();
  }

  @Override
  public String getUpdateTargetId() {
    // Returns the raw field, which may be null, unlike UpdateTarget's getter, which substitutes an
    // empty string.
    return updateTargetId;
  }

  @Override
  public String[][] getComponents() {
    // One row per key component; for example, an id of "T1" gives {{"updateTargetId", "T1"}}.
    return new String[][] {
      {IUpdateTarget.PROPERTY_UPDATE_TARGET_ID, updateTargetId },
    };
  }

  protected String getPrimaryId() {
    return getUpdateTargetId();
  }

  /**
   * Goes through the setter, so updates to the primary id also mark the key dirty.
   */
  protected void setPrimaryId(String primaryId) {
    setUpdateTargetId(primaryId);
  }
  public QName getEntityQName() {
    return ENTITY_QNAME;
  }

}
