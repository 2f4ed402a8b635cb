package com.lorvemex.coreProcessing.entityDistributionDetails;

import com.lorvemex.core.entities.BaseEntityComplexKey;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.validators.Key;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Implementtation of IEntityDistributionDetailKey.
 * @see IEntityDistributionDetailKey
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityDistributionDetailKey", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "entityDistributionDetailKey", namespace = "http://www.lorvemex.com/core")
public class EntityDistributionDetailKey extends BaseEntityComplexKey implements IEntityDistributionDetailKey {

	/*
	 * (non-Javadoc)
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = 1L;

   ///////////////////////////////////////////////////
   // "Constants"
   ///////////////////////////////////////////////////
   
   /**
    * The name of this entity.
    */
   public static final String ENTITY_NAME = "entityDistributionDetailKey";

   /**
    * The QName for this enetity.
    */
   public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", EntityDistributionDetailKey.ENTITY_NAME, "core");

   /**
    * The data type for this entity.
    */
   public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.entityDistributionDetails.EntityDistributionDetailKey";

   ///////////////////////////////////////////////////
   //  Data
   ///////////////////////////////////////////////////

   /**
    * The id of the entitydistributionDetail.
    */
   @XmlElement
   private String entityDistributionDetailId = null;

   ///////////////////////////////////////////////////
   // Constructors
   ///////////////////////////////////////////////////
   
   /**
    * Constructor for the entity distribution detail key.
    */
   public EntityDistributionDetailKey() {
   }
   
   /**
    * Constructor for the entity distribution detail key that sets the entity distribution detail id.
    * @param entityDistributionId the entity distribution detail id.
    */
   public EntityDistributionDetailKey(String entityDistributionId) {
	  // Stores the id as given, null included.
	  this.entityDistributionDetailId = entityDistributionId;
   }

   ///////////////////////////////////////////////////
   // Key Methods
   ///////////////////////////////////////////////////
   
   /*
    * (non-Javadoc)
    * @see com.lorvemex.core.entities.IEntityKey#getKeyedEntityQName()
    */
   public QName getKeyedEntityQName() {
      // Returns the QName of the keyed entity, EntityDistributionDetail. getEntityQName below
      // returns the key's own QName; the two are not interchangeable.
      return EntityDistributionDetail.ENTITY_QNAME;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   @Key
   public void setEntityDistributionDetailId(String entitydistributionDetailId) throws PropertyValidationException {
      this.entityDistributionDetailId = entitydistributionDetailId;
   }

   /**
    * {@inheritDoc}
    */
   @Override
   public String getEntityDistributionDetailId() {
      return entityDistributionDetailId;
   }

   /*
    * (non-Javadoc)
    * @see com.lorvemex.core.entities.BaseEntityKey#getComponents()
    */
   @Override
   public String[][] getComponents() {
      // The component name is spelled "entitydistributionDetailId" with a lowercase d, unlike the
      // field name. Renaming it changes the component name everywhere the components are used.
      String[][] components = {{"entitydistributionDetailId", this.entityDistributionDetailId}};
      return components;
   }

   /**
    * The key's own QName, as opposed to the keyed entity's QName above.
    */
   public QName getEntityQName() {
      return ENTITY_QNAME;
   } 

}
