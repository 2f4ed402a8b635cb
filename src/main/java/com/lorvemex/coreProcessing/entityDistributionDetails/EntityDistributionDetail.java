package com.lorvemex.coreProcessing.entityDistributionDetails;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.validators.Key;
import com.lorvemex.core.validators.ValidateInteger;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

/**
 * Implementation of IEntityDistributionDetail.
 * @see IEntityDistributionDetail
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EntityDistributionDetail", namespace = "http://www.lorvemex.com/core", propOrder = {
		"entityDistributionDetailId",
		"entityDistributionDetailSetId",
		"name",
		"serverQName",
		"targetQName",
		"exportByRegion",
		"exportByLocation",
		"exportRegionCollationLevel",
		"exportDiscreteRegions",
		"exportDiscreteLocations",
		"transformFilename",
		"excludeFromBroadcasting",
		"excludeFromFileExport",
		"lastUpdated"
})
@XmlRootElement(name = "entityDistributionDetail", namespace = "http://www.lorvemex.com/core")
public class EntityDistributionDetail implements IEntityDistributionDetail, ITimestampedEntity {

	/**
	 * Logger.
	 */
	private static final Logger logger = Logger.getLogger(EntityDistributionDetail.class);

	/**
	 * Auto-generated serial # for Serializable.
	 */
	private static final long serialVersionUID = 1L;

	///////////////////////////////////////////////////
	// "Constants"
	///////////////////////////////////////////////////
	
	/**
	 * The name of this entity.
	 */
	public static final String ENTITY_NAME = "entityDistributionDetail";

	/**
	 * The QName for this entity.
	 */
	public static final QName ENTITY_QNAME = new QName("http://www.lorvemex.com/core", EntityDistributionDetail.ENTITY_NAME, "core");

	/**
	 * The data type for this entity.
	 */
	public static final String ENTITY_DATA_TYPE_NAME = "lorvemex.coreProcessing.entityDistributionDetails.EntityDistributionDetail";

	/**
	 * The data type object.
	 */
	public static final IApplicationProcessDataType ENTITY_DATA_TYPE = new ApplicationProcessDataType(EntityDistributionDetail.ENTITY_DATA_TYPE_NAME, IEntityDistributionDetail.class.getName());


	   ///////////////////////////////////////////////////
	   //  Property Names
	   ///////////////////////////////////////////////////
	   
	   /**
	    * Name of the entityDistributionDetailId property.
	    */
	   public static final String PROPERTY_ENTITY_DISTRIBUTION_DETAIL_ID = "entityDistributionDetailId";
	   
	   /**
	    * Name of the entityDistributionDetailSetId property.
	    */
	   public static final String PROPERTY_ENTITY_DISTRIBUTION_DETAIL_SET_ID = "entityDistributionDetailSetId";
	   
	   /**
	    * Name of the serverQName property.
	    */
	   public static final String PROPERTY_SERVER_QNAME = "serverQName";

	   /**
	    * Name of the exportByRegion property.
	    */
	   public static final String PROPERTY_EXPORT_BY_REGION = "exportByRegion";
	   
	   /**
	    * Name of the exportByLocation property.
	    */
	   public static final String PROPERTY_EXPORT_BY_LOCATION = "exportByLocation";

	   /**
	    * The name of the collation level property.
	    */
	   public static final String PROPERTY_EXPORT_REGION_COLLATION_LEVEL = "exportRegionCollationLevel";
	   
	   /**
	    * Name of the exportTypeId property.
	    */
	   public static final String PROPERTY_EXPORT_TYPE_ID = "exportTypeId";
	   
	   /**
	    * Name of the transformFilename property.
	    */
	   public static final String PROPERTY_TRANSFORM_FILENAME = "transformFilename";
	   
	   /**
	    * Name of the name property.
	    */
	   public static final String PROPERTY_NAME = "name";
	   
	   /**
	    * Name of the supportsBroadcast property.
	    */
	   public static final String PROPERTY_SUPPORTS_BROADCAST = "supportsBroadcast";
	   
	   /**
	    * Name of the supportsEntityExport property.
	    */
	   public static final String PROPERTY_SUPPORTS_ENTITY_EXPORT = "supportsEntityExport";
	   
	///////////////////////////////////////////////////
	//  Data
	///////////////////////////////////////////////////

	/**
	 * The unique id of this entity.
	 */
	private String entityDistributionDetailId = null;
	
	/**
	 * The id of the set this entity is most closely related to.
	 */
	private String entityDistributionDetailSetId = null;

	/**
	 * The server QName.
	 */
	private QName serverQName = null;

	/**
	 * The target for the export.
	 */
	private QName targetQName = null;

	/**
	 * The name of the property.
	 */
	private String name = null;

	/**
	 * Whether to export by region.
	 */
	private Boolean exportByRegion = null;
	
	   /**
	    * Whether to export by location.
	    */
	   private Boolean exportByLocation = null;

		/**
		 * The regional level that collation will be carried out.
		 */
		private Integer exportRegionCollationLevel = null;
		
		/**
		 * If they want discrete export regions.
		 */
		private Boolean exportDiscreteRegions = null;
		
		/**
		 * If they want discrete export locations.
		 */
		private Boolean exportDiscreteLocations = null;

	/**
	 * The transform filename.
	 */
	private String transformFilename = null;

	/**
	 * The excludeFromBroadcasting property.
	 */
	private Boolean excludeFromBroadcasting = null;
	
	   /**
	    * The excludeFromFileExport property.
	    */
	   private Boolean excludeFromFileExport = null;
	   
	   /**
	    * The date this entity was last updated.
	    */
	   private Date lastUpdated = null;
	   
	   /**
	    * An override id for the entity.
	    */
	   @XmlTransient
	   private String id = null;
	   
	   
	///////////////////////////////////////////////////
	//  Property Get/Set methods
	///////////////////////////////////////////////////
	
	   /**
	    * {@inheritDoc}
	    */
	   @Override
	@Key
	   public void setEntityDistributionDetailId(String entityDistributionDetailId) throws PropertyValidationException {
	      // The @Key annotation marks this as the key property. The setter itself stores the value
	      // without checking it.
	      this.entityDistributionDetailId = entityDistributionDetailId;
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public String getEntityDistributionDetailId() {
	      return this.entityDistributionDetailId;
	   }
	   
	   // Identifies the set this detail belongs to; stored as given, null included.
	   @Override
	   public void setEntityDistributionDetailSetId(String entityDistributionDetailSetId) throws PropertyValidationException {
		this.entityDistributionDetailSetId = entityDistributionDetailSetId;
	   }

	   @Override
	   public String getEntityDistributionDetailSetId() {
		return this.entityDistributionDetailSetId;
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public void setName(String name) throws PropertyValidationException {
	      this.name = name;
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public String getName() {
	      return this.name;
	   }

	   /**
	    * Set the server qname.
	    */
	   @Override
	   public void setServerQName(QName serverQName) throws PropertyValidationException {
	      this.serverQName = serverQName;
	   }

	   /**
	    * Get the server qname.
	    */
	   @Override
	   public QName getServerQName() {
		   // Never returns null. An unset server QName yields a new QName with an empty local part
		   // and no namespace.
		   if (this.serverQName != null)
			   return this.serverQName;
		   return new QName("");
	   }

	   /**
	    * Set the target qname.
	    */
	   @Override
	   public void setTargetQName(QName targetQName) throws PropertyValidationException {
	      this.targetQName = targetQName;
	   }

	   /**
	    * Get the target qname.
	    */
	   @Override
	   public QName getTargetQName() {
		   // Never returns null. An unset target QName yields a new QName with an empty local part
		   // and no namespace.
		   if (this.targetQName != null)
			   return this.targetQName;
		   return new QName("");
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public void setExportByRegion(boolean exportByRegion) throws PropertyValidationException {
	      // The boolean is boxed into a nullable field. Once set through this setter, the field is
	      // never null again.
	      this.exportByRegion = exportByRegion;
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public boolean getExportByRegion() {
	      // An unset (null) value reads as false; the field itself stays null until the setter
	      // runs.
	      return this.exportByRegion == null ? false : this.exportByRegion.booleanValue();
	   }
	   
	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public void setExportByLocation(boolean exportByLocation) throws PropertyValidationException {
	      this.exportByLocation = exportByLocation;
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public boolean getExportByLocation() {
	      return this.exportByLocation == null ? false : this.exportByLocation.booleanValue();
	   }
	   
	// The @ValidateInteger annotation declares 1 as the lowest allowed level. The body stores the
	// value without checking it.
	@Override
	@ValidateInteger(minValue=1)
	public void setExportRegionCollationLevel(int exportRegionLevel) throws PropertyValidationException {
		this.exportRegionCollationLevel = exportRegionLevel;
	}

	@Override
	public int getExportRegionCollationLevel() {
		// An unset level reads as 1, the lowest value the setter's validation allows.
		return this.exportRegionCollationLevel == null ? 1 : this.exportRegionCollationLevel.intValue();
	}
	
	@Override
	public boolean getExportDiscreteRegions() {
		// Boolean.TRUE.equals is null-safe: unset reads as false.
		return Boolean.TRUE.equals(this.exportDiscreteRegions);
	}

	@Override
	public void setExportDiscreteRegions(boolean discreteRegions) {
		this.exportDiscreteRegions = discreteRegions;
	}

	@Override
	public boolean getExportDiscreteLocations() {
		// Boolean.TRUE.equals is null-safe: unset reads as false.
		return Boolean.TRUE.equals(this.exportDiscreteLocations);
	}

	@Override
	public void setExportDiscreteLocations(boolean discreteLocations) {
		this.exportDiscreteLocations = discreteLocations;
	}

	@Override
	public void setTransformFilename(String transformFilename) throws PropertyValidationException {
	   this.transformFilename = transformFilename;
	}

	@Override
	public String getTransformFilename() {
	   return this.transformFilename;
	}

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public void setExcludeFromBroadcasting(Boolean excludeFromBroadcasting) throws PropertyValidationException {
	      // Takes a Boolean, so null can be stored to clear the flag.
	      this.excludeFromBroadcasting = excludeFromBroadcasting;
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public Boolean getExcludeFromBroadcasting() {
	      // The getter returns Boolean but never null. An unset flag reads as false.
	      return this.excludeFromBroadcasting == null ? false : this.excludeFromBroadcasting.booleanValue();
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public void setExcludeFromFileExport(Boolean excludeFromFileExport) throws PropertyValidationException {
	      // Takes a Boolean, so null can be stored to clear the flag.
	      this.excludeFromFileExport = excludeFromFileExport;
	   }

	   /**
	    * {@inheritDoc}
	    */
	   @Override
	   public Boolean getExcludeFromFileExport() {
	      // The getter returns Boolean but never null. An unset flag reads as false.
	      return this.excludeFromFileExport == null ? false : this.excludeFromFileExport.booleanValue();
	   }

		/**
		 * Set the date this entity was last updated.
		 */
		public void setLastUpdated(Date lastUpdated) throws PropertyValidationException {
			// Timestamp for ITimestampedEntity. It has no default, so it is null until set.
			this.lastUpdated = lastUpdated;
		}

		/**
		 * Get the date this entity was last updated.
		 */
		public Date getLastUpdated() {
			return this.lastUpdated;
		}

	   ///////////////////////////////////////////////////
	   //  Key Get/Set methods
	   ///////////////////////////////////////////////////

	   @Override
	   public IEntityDistributionDetailKey getKey() {
	      // A new key is built on each call from entityDistributionDetailId alone. Changing the
	      // returned key does not change this entity.
	      return new EntityDistributionDetailKey(entityDistributionDetailId);
	   }

	   @Override
	   public void setKeyProperties(IEntityDistributionDetailKey distributionDetailKey) {
		// Only the detail id is taken from the key; the override id is left as it was.
		this.entityDistributionDetailId = distributionDetailKey.getEntityDistributionDetailId();
	   }

		// The override id is @XmlTransient, so it never appears in XML. It is separate from
		// entityDistributionDetailId and is not part of getKey.
		public String getId() {
			return this.id;
		}

		public void setId(String id) {
			this.id = id;
		}

	   ///////////////////////////////////////////////////
	   //  Entity Get methods
	   ///////////////////////////////////////////////////

	   /*
	    * (non-Javadoc)
	    * @see com.lorvemex.core.entities.IEntity#getEntityDataType()
	    */
	   public IApplicationProcessDataType getEntityDataType() {
	      return ENTITY_DATA_TYPE;
	   }

	   /*
	    * (non-Javadoc)
	    * @see com.lorvemex.core.entities.IEntity#getEntityQName()
	    */
	   public QName getEntityQName() {
	      return ENTITY_QNAME;
	   }

}
