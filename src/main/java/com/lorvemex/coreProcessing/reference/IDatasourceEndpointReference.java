package com.lorvemex.coreProcessing.reference;

import com.lorvemex.core.config.IDatasourceDef;
import com.lorvemex.core.entities.PropertyValidationException;
import com.lorvemex.core.processConnections.IEndpointReference;

/**
 * Reference to a database datasource that may be used in connections when defining process flows.
 */
public interface IDatasourceEndpointReference extends IEndpointReference
{
	/**
	 * Sets the name of the datasource.
	 */
	public void setDatasourceName(String datasourceName) throws PropertyValidationException;

	/**
	 * Returns the name of the datasource.
	 */
	public String getDatasourceName();

	/**
	 * Sets the datasource to use.
	 */
	public void setDatasource(IDatasourceDef datasource) throws PropertyValidationException;

	/**
	 * Returns the datasource to use.
	 */
	public IDatasourceDef getDatasource();
}
