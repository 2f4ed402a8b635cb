/*
 * Holds one update target as a mutable entity that JAXB serialises field by field, in the declared
 * element order. Its key is derived on demand from updateTargetId, so getKey and setKeyProperties
 * form the round trip between this entity and UpdateTargetKey. New instances start as an active
 * payment-service target with an empty description and an empty list of linked entity keys. The id
 * field is kept out of the XML and is read and written only through getId and setId.
 */
package com.lorvemex.coreProcessing.updateTarget;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.jaxb.WrappedArrayListAdapter;
import com.lorvemex.core.localisation.LocaleStrings;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.Required;
import com.lorvemex.core.xml.LorvemexAnnotationReaderFieldInfo;
import com.lorvemex.core.xml.LorvemexXmlElementGenerationInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

/**
 * JAXB requires propOrder to name every mapped field by its Java name, so lastUpdated appears here
 * even though the interface exposes no accessors for it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateTarget", namespace="http://www.lorvemex.com/core", propOrder = {
    "updateTargetId",
    "name",
    "targetType",
    "description",
    "status",
    "lastUpdated",
    "updateTargets",
    "createdDate"
})
@XmlRootElement(name = "updateTarget", namespace="http://www.lorvemex.com/core")
public class UpdateTarget
    implements IUpdateTarget, ITimestampedEntity {

  private static final long serialVersionUID = 1L;

  public static final String ENTITY_NAME = "updateTarget";
  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", ENTITY_NAME, "core");

  public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.UpdateTarget";
  public static final IApplicationProcessDataType ENTITY_DATA_TYPE =
      new ApplicationProcessDataType(ENTITY_DATA_TYPE_NAME, IUpdateTarget.class.getName());

  private String updateTargetId = null;
  private String name = null;
  private LocaleStrings description = new LocaleStrings();
  // ServiceType.valueOf looks up the enum constant named PAYMENT_SERVICE, so the default becomes
  // "PaymentService"; if that name matched no constant, construction would throw
  // IllegalArgumentException.
  private String targetType = ServiceType.valueOf(IUpdateTarget.PAYMENT_SERVICE).getTargetServiceType();
  private UpdateTargetStatus status = UpdateTargetStatus.ACTIVE;

  @XmlElement(name="updateTargets")
  @LorvemexAnnotationReaderFieldInfo(typeAdapter = @XmlJavaTypeAdapter(WrappedArrayListAdapter.class))
  @LorvemexXmlElementGenerationInfo
  private List<IEntityKey> updateTargets = new ArrayList<>();

  private Date lastUpdated = null;
  private Date createdDate = null;

  @XmlTransient
  private String id = null;

  /**
   * @param updateTargetId the updateTargetId to set
   */
  @Override
  @Required
  @Key
  public void setUpdateTargetId(String updateTargetId) {
    this.updateTargetId = updateTargetId;
  }

  /**
   * @return the updateTargetId
   */
  @Override
  public String getUpdateTargetId() {
    // A null id reads back as "", so callers never see null here, but getKey still passes the raw
    // field and can build a key with a null id.
    return updateTargetId == null ? "" : updateTargetId;
  }

  /**
   * @param name the name to set
   */
  @Override
  @Required
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @return the name
   */
  @Override
  public String getName() {
    // Same null-to-empty rule as the id getter.
    return name == null ? "" : name;
  }

  /**
   * @param description the description to set
   */
  @Override
  public void setDescription(LocaleStrings description) {
    this.description = description;
  }

  /**
   * @return the description
   */
  @Override
  public LocaleStrings getDescription() {
    return description;
  }

  @Override
  public void setTargetType(String targetType) {
    this.targetType = targetType;
  }

  @Override
  public String getTargetType() {
    return targetType;
  }
  /**
   * @param status the status to set
   */
  @Override
  public void setStatus(UpdateTargetStatus status) {
    this.status = status;
  }

  /**
   * @return the status
   */
  @Override
  public UpdateTargetStatus getStatus() {
    return status;
  }

  @Override
  public void setUpdateTargets(List<IEntityKey> updateTargets) {
    this.updateTargets = updateTargets;
  }

  @Override
  public List<IEntityKey> getUpdateTargets() {
    // Returns the live list, so a caller's additions or removals change this entity directly.
    return updateTargets;
  }

  @Override
  public void clearUpdateTargets() {
    // Swaps in a new list instead of emptying the old one, so a list obtained earlier from
    // getUpdateTargets keeps its entries.
    updateTargets = new ArrayList<>();
  }

  public void setLastUpdated(
      Date lastUpdated) {
    this.lastUpdated = lastUpdated;
  }

  public Date getLastUpdated() {
    return lastUpdated;
  }

  /**
   * @param createdDate the createdDate to set
   */
  @Override
  public void setCreatedDate(Date createdDate) {
    this.createdDate = createdDate;
  }

  /**
   * @return the createdDate
   */
  @Override
  public Date getCreatedDate() {
    return createdDate;
  }

  @Override
  public IUpdateTargetKey getKey() {
    // Builds a new key object on each call from the raw field, not from getUpdateTargetId.
    return new UpdateTargetKey(updateTargetId);
  }

  @Override
  public void setKeyProperties(IUpdateTargetKey key) {
    // Copies only the id; the key must be non-null, and a key holding a null id sets this id back
    // to null.
    updateTargetId = key.getUpdateTargetId();
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public QName getEntityQName() {
    return ENTITY_QNAME;
  }
}
