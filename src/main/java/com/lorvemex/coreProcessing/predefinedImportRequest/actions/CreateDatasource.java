/*
 * UI process action that reads a datasource definition from the input data, builds a
 * SimpleDataSource from its driver name, server name, username and password, and places it in the
 * output data. The annotations declare one required input, one output and a single outcome,
 * Success. A missing or null definition ends the action with a UIProcessException rather than an
 * outcome.
 */
package com.lorvemex.coreProcessing.predefinedImportRequest.actions;

import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.config.IDatasourceDef;
import com.lorvemex.core.jndi.SimpleDataSource;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreProcessing.CoreProcessingDataTypes;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import javax.sql.DataSource;

@Inputs(
		@Input(name="lorvemex.coreProcessing.DatasourceDef", type=IDatasourceDef.class, required=true)
)
@Outputs(
		@Output(name="lorvemex.coreProcessing.Datasource", type=DataSource.class)
)
@Outcomes("Success")
public class CreateDatasource implements IUIAction {
	
	private static final long serialVersionUID = 1L;
	private static Logger logger = Logger.getLogger(CreateDatasource.class.getName());

	public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
			IApplicationProcessData outputData) throws UIProcessException,
					ApplicationProcessException {
		
		IDatasourceDef datasourceDef = null;
		// Checks presence and non-null together, so a key mapped to null takes the error branch.
		if (inputData.containsNotNullData("lorvemex.coreProcessing.DatasourceDef")) {
			datasourceDef = (IDatasourceDef) inputData.getData("lorvemex.coreProcessing.DatasourceDef");
			DataSource ds = createDatasource(datasourceDef);
			// Written under the CoreProcessingDataTypes constant rather than the literal named in
			// @Output.
			outputData.setData(CoreProcessingDataTypes.DATASOURCE_DATA, ds);
			return CoreUIOutcomes.SUCCESS_OUTCOME;
		} else {
	       // "MissingData" is the error code and the second argument the readable message.
	       throw new UIProcessException("MissingData", 
	        		"The variable 'lorvemex.coreProcessing.DatasourceDef' is required as an input");
	    }
	}

	private DataSource createDatasource(IDatasourceDef def) {
		// The four definition values are passed to SimpleDataSource in this order.
		SimpleDataSource ds = new SimpleDataSource(def.getDriverName(), def.getServerName(), def.getUsername(), def.getPassword());
		return ds;
	}

}
