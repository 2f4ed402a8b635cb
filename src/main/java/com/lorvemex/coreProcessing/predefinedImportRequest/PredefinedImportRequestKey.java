/*
 * Concrete key holding only the predefined import request identifier, bound to XML in the core
 * namespace. getComponents exposes the identifier as a name/value pair, and getPrimaryId and
 * setPrimaryId route through the public getter and setter, so a primary-id write also runs
 * markDirty.
 */
package com.lorvemex.coreProcessing.predefinedImportRequest;

import com.lorvemex.core.entities.BaseEntityKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateString;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="PredefinedImportRequestKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name=PredefinedImportRequestKey.ENTITY_NAME, namespace = "http://www.lorvemex.com/core")
public class PredefinedImportRequestKey extends BaseEntityKey implements IPredefinedImportRequestKey
{
	  private static final long serialVersionUID = 1L;
	  public static final String ENTITY_NAME = "predefinedImportRequestKey";
	  public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", "predefinedImportRequestKey", "core");

	  /**
	   * Transient under FIELD access, so the identifier is not its own XML element; the
	   * empty-string default means a no-arg key never reads null.
	   */
	  @XmlTransient
	  private String predefinedImportRequestId = "";

	  public PredefinedImportRequestKey()
	  {
	  }

	  /**
	   * Stores the value without markDirty, unlike the setter, and a null argument overrides the
	   * empty-string default.
	   */
	  public PredefinedImportRequestKey(String predefinedImportRequestId)
	  {
	    this.predefinedImportRequestId = predefinedImportRequestId;
	  }

	  public QName getKeyedEntityQName()
	  {
	    // Returns the QName of the entity this key identifies, while getEntityQName returns the
	    // key's own QName.
	    return PredefinedImportRequest.ENTITY_QNAME;
	  }

	  @Override
	  @Key
	  @ValidateString(maxLength=PredefinedImportRequest.MAX_PREDEFINED_IMPORT_REQUEST_ID_LENGTH, minLength=1)
	  public void setPredefinedImportRequestId(String predefinedImportRequestId)
				throws PropertyValidationException
	  {
	    this.predefinedImportRequestId = predefinedImportRequestId;
	    // Flags the key as changed after every set; constructing a key does not.
	    markDirty();
	  }

	  @Override
	  public String getPredefinedImportRequestId()
	  {
	    return predefinedImportRequestId;
	  }

	  @Override
	  public String[][] getComponents()
	  {
	    // One {property name, value} row per key component; for identifier "daily-load" this
	    // yields {{"predefinedImportRequestId", "daily-load"}}.
	    String[][] components = { { "predefinedImportRequestId", predefinedImportRequestId} };
	    return components;
	  }

	  protected String getPrimaryId()
	  {
	    return getPredefinedImportRequestId();
	  }

	  protected void setPrimaryId(String primaryId) throws PropertyValidationException
	  {
	    setPredefinedImportRequestId(primaryId);
	  }

	  public QName getEntityQName()
	  {
	    return ENTITY_QNAME;
	  }
}
