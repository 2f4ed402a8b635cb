package com.lorvemex.coreProcessing.entityDistributionDetails;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.ITimestampedEntity;
import com.lorvemex.core.entities.PropertyValidationException;

import javax.xml.namespace.QName;

/**
 * The details of when, where, how and what to export or broadcast.
 * 
 */
public interface IEntityDistributionDetail extends IKeyedEntity<IEntityDistributionDetailKey>, ITimestampedEntity {

     /**
     * Server qname property name
     */
    public static final String PROPERTY_SERVER_QNAME = "serverQName";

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

    /**
     * Sets the entity distribution detail set id.
     * 
     * @param entityDistributionDetailSetId the entity distribution detail set id
     */
    public void setEntityDistributionDetailSetId(String entityDistributionDetailSetId) throws PropertyValidationException;

    /**
     * Returns the entity distribution detail set id.
     * 
     * @return String
     */
    public String getEntityDistributionDetailSetId();

    /**
     * Sets the detail name.
     * 
     * @param name the detail name
     */
    public void setName(String name) throws PropertyValidationException;

    /**
     * Returns the detail name.
     * 
     * @return String
     */
    public String getName();

    /**
     * Sets the server QName.
     *
     * @param qName the server QName
     */
    public void setServerQName(QName qName) throws PropertyValidationException;

    /**
     * Returns the server QName.
     *
     * @return QName
     */
    public QName getServerQName();

    /**
     * Sets the target QName.
     *
     * @param qName the target QName
     */
    public void setTargetQName(QName qName) throws PropertyValidationException;

    /**
     * Returns the target QName.
     *
     * @return QName
     */
    public QName getTargetQName();

    /**
     * Set export by region.
     * 
     */
    public void setExportByRegion(boolean exportByRegion) throws PropertyValidationException;

    /**
     * Get export by region.
     */
    public boolean getExportByRegion();

    /**
     * Set export by location.
     * 
     */
    public void setExportByLocation(boolean exportByLocation) throws PropertyValidationException;

    /**
     * Get export by location.
     */
    public boolean getExportByLocation();

    /**
     * Sets the export region collation level.
     * 
     * @param exportRegionCollationLevel the export region collation level
     */
    public void setExportRegionCollationLevel(int exportRegionCollationLevel) throws PropertyValidationException;

    /**
     * Returns the export region collation level.
     * 
     * @return int
     */
    public int getExportRegionCollationLevel();

    /**
     * Determines whether discrete region data is to be exported.
     * 
     * @return boolean
     */
    public boolean getExportDiscreteRegions();

    /**
     * Sets the discrete region data to be export.
     * 
     * @param exportDiscreteRegions if set to <code>true</code>, only data
     *        discretely relating to the region is to be exported.
     */
    public void setExportDiscreteRegions(boolean exportDiscreteRegions);

    /**
     * Determines whether discrete location data is to be exported.
     *
     * @return boolean
     */
    public boolean getExportDiscreteLocations();

    /**
     * Sets the discrete location data to be export.
     *
     * @param exportDiscreteLocations if set to <code>true</code>, only data
     *        discretely relating to the location is to be exported.
     */
    public void setExportDiscreteLocations(boolean exportDiscreteLocations);

    /**
     * Set the name of the file containing the transform to apply to the
     * entity.
     */
    public void setTransformFilename(String transformFilename)  throws PropertyValidationException;

    /**
     * Returns the name of the file containing the transform to apply to the
     * entity.
     */
    public String getTransformFilename();

   /**
    * Sets the flag excluding this detail from broadcasting.
    */
    public void setExcludeFromBroadcasting(Boolean excludeFromBroadcasting) throws PropertyValidationException;

    /**
     * Returns the flag excluding this detail from broadcasting.
     */
    public Boolean getExcludeFromBroadcasting();

   /**
    * Sets the flag excluding this detail from file export.
    */
    public void setExcludeFromFileExport(Boolean excludeFromFileExport) throws PropertyValidationException;

    /**
     * Returns the flag excluding this detail from file export.
     */
    public Boolean getExcludeFromFileExport();

}
