/*
 * Contract for one scheduled index update, made up of which index, a day number and a time of day;
 * each setter may reject its value with PropertyValidationException.
 */
package com.lorvemex.coreProcessing.indexes.serviceDefinition;

import com.lorvemex.core.dates.LocalTime;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.PropertyValidationException;

public interface IIndexUpdateEntry extends IEntity
{
	public void setIndexName(String indexName) throws PropertyValidationException;
	public String getIndexName();
	
	public void setDay(int day) throws PropertyValidationException;
	public int getDay();
	
	public void setTime(LocalTime time) throws PropertyValidationException;
	public LocalTime getTime();
}
