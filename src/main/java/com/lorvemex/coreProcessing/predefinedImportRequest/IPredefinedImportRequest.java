/*
 * Contract for a keyed entity describing a predefined import: a name, description, string
 * identifier, import details, an earliest-modified date, a day count and two flags, keyed by
 * IPredefinedImportRequestKey. Every setter is declared to throw PropertyValidationException, so
 * callers must be ready for any value to be rejected.
 */
package com.lorvemex.coreProcessing.predefinedImportRequest;

import com.lorvemex.core.entities.IKeyedEntity;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.coreProcessing.importDetails.IImportDetails;

import java.util.Date;

public interface IPredefinedImportRequest extends IKeyedEntity<IPredefinedImportRequestKey>
{
	  /**
	   * The key interface declares the same property name, so the entity and its key refer to the
	   * identifier property by one shared string.
	   */
	  public static final String PROPERTY_PREDEFINED_IMPORT_REQUEST_ID = "predefinedImportRequestId";

	  public void setName(String name) throws PropertyValidationException;

	  public String getName();

	  public void setDescription(String description) throws PropertyValidationException;

	  public String getDescription();

	  public void setPredefinedImportRequestId(String predefinedImportRequestId) throws PropertyValidationException;

	  public String getPredefinedImportRequestId();

	  public void setImportDetails(IImportDetails importDetails) throws PropertyValidationException;

	  public IImportDetails getImportDetails();

	  public void setEarliestModifiedDate(Date EarliestModifiedDate) throws PropertyValidationException;

	  public Date getEarliestModifiedDate();

	  public void setDaysFromModifiedDate(int daysFromModifiedDate) throws PropertyValidationException;

	  public int getDaysFromModifiedDate();

	  public void setIncrementalUpdates(boolean incrementalUpdates) throws PropertyValidationException;

	  /**
	   * Boolean getters use the get prefix rather than is, so tools looking for isX accessors will
	   * not find these.
	   */
	  public boolean getIncrementalUpdates();

	  public void setInitialLoad(boolean initialLoad) throws PropertyValidationException;

	  public boolean getInitialLoad();
}
