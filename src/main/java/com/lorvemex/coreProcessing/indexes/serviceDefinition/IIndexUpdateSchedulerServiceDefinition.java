/*
 * Contract for the service definition that holds the index update schedule, made up of a
 * last-updated date and the list of index update entries, both settable with a possible
 * PropertyValidationException.
 */
package com.lorvemex.coreProcessing.indexes.serviceDefinition;

import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.services.definitions.IServiceDefinition;

import java.util.Date;
import java.util.List;

public interface IIndexUpdateSchedulerServiceDefinition extends IServiceDefinition
{
	public void setLastUpdated(final Date value) throws PropertyValidationException;
	public Date getLastUpdated();
	
	public void setIndexUpdateEntries(List<IIndexUpdateEntry> indexUpdateEntries) throws PropertyValidationException;
	public List<IIndexUpdateEntry> getIndexUpdateEntries();
}
