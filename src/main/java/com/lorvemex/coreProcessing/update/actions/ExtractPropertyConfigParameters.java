/*
 * Splits an update package's update parameters into two string maps, one for core properties and
 * one for client properties, chosen by key prefix. The action reads the required update package,
 * walks every parameter entry once and strips each matched key down to a property name. Both maps
 * are then written to the output data, and it always returns Success. Keys with neither prefix are
 * dropped.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.core.utilities.StringValueMap;
import com.lorvemex.coreProcessing.updatePackage.IUpdatePackage;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Extracts core and client property config parameters from the update package
 * and sets them on the output property config maps.
 */
@Inputs( 
    {
        // The name constant is shared with UPDATE_PACKAGE_DATA below, so the annotation and the
        // lookup in execute use the same key.
        @Input(name = ExtractPropertyConfigParameters.UPDATE_PACKAGE_DATA_NAME, type = IUpdatePackage.class, required = true)
    })
@Outputs({
	// Both output maps are always set, even when empty, so later steps can read them without
	// checking for presence.
	@Output(name = ExtractPropertyConfigParameters.CORE_PROPERTY_CONFIG_MAP_DATA_NAME, type = StringValueMap.class),
	@Output(name = ExtractPropertyConfigParameters.CLIENT_PROPERTY_CONFIG_MAP_DATA_NAME, type = StringValueMap.class)
})
@Outcomes({
	"Success"
})
public class ExtractPropertyConfigParameters implements IUIAction
{

	/** Serial Version UID.      */
	private static final long serialVersionUID = 1L;
	
	// Prefixes of property keys in the update parameters
	private String CORE_PROPERTY_PREFIX = "CoreProperty";
	// Keys are matched with startsWith, so any key beginning "ClientProperty" counts, whatever
	// follows it.
	private String CLIENT_PROPERTY_PREFIX = "ClientProperty";
	// Tested as "CoreProperty.encrypt" to pick out core keys that need different stripping.
	private String ENCRYPT_SUFIX = ".encrypt";
	// Everything after the first '=' in a key becomes the property name.
	private String SEPERATOR = "=";
	
	/**
	 * Update Input data
	 */
	public static final String UPDATE_PACKAGE_DATA_NAME = "lorvemex.coreProcessing.UpdatePackage";
    // Used with getRequiredDataItem in execute to fetch the package.
    public static final IApplicationProcessDataType UPDATE_PACKAGE_DATA = new ApplicationProcessDataType(
    		ExtractPropertyConfigParameters.UPDATE_PACKAGE_DATA_NAME, IUpdatePackage.class.getName());
    
	/**
	 * Core Property Map output data
	 */
	public static final String CORE_PROPERTY_CONFIG_MAP_DATA_NAME = "lorvemex.coreUI.CorePropertyConfigMap";
    // Key under which the core map is published; the name matches the Output annotation.
    public static final IApplicationProcessDataType CORE_PROPERTY_CONFIG_MAP_DATA = new ApplicationProcessDataType(
    		ExtractPropertyConfigParameters.CORE_PROPERTY_CONFIG_MAP_DATA_NAME, Map.class.getName());
    
    /**
	 * Client Property Map output data
	 */
	public static final String CLIENT_PROPERTY_CONFIG_MAP_DATA_NAME = "lorvemex.coreUI.ClientPropertyConfigMap";
    // Key under which the client map is published.
    public static final IApplicationProcessDataType CLIENT_PROPERTY_CONFIG_MAP_DATA = new ApplicationProcessDataType(
    		ExtractPropertyConfigParameters.CLIENT_PROPERTY_CONFIG_MAP_DATA_NAME, Map.class.getName());
	
    private static Logger logger = Logger.getLogger(ExtractPropertyConfigParameters.class.getName());	

    /** {@inheritDoc} */
    @Override
    public IApplicationProcessOutcome execute(
        IApplicationProcessData inputProcessData,
        IApplicationProcessData outputProcessData) throws UIProcessException, ApplicationProcessException 
    {
    	// get the update package input data
    	IUpdatePackage updatePackage = (IUpdatePackage) UIActionFunctions.getRequiredDataItem(inputProcessData, UPDATE_PACKAGE_DATA);
    	
    	// New maps are built on each call, so nothing carries over between runs.
    	Map<String, String> corePropertyConfigMap = new HashMap<>();
    	Map<String, String> clientPropertyConfigMap = new HashMap<>();
    	// Every parameter is visited; the order follows the package's parameter map.
    	Set<? extends Map.Entry<String, String>> entrySet = updatePackage.getUpdateParameters().entrySet();
    	
    	// create core and client properties maps
    	for(Map.Entry<String, String> entry: entrySet)
    	{
    		String key = entry.getKey();
    		String value = entry.getValue();
    		
    		// Core is tested before client, so a key matching both prefixes would be filed as
    		// core.
    		if(key.startsWith(CORE_PROPERTY_PREFIX))
    		{
    			if(key.startsWith(CORE_PROPERTY_PREFIX+ENCRYPT_SUFIX))
    			{
    				// Cuts just after the dot of ".encrypt", so "CoreProperty.encrypt=db.password"
    				// is stored as "encrypt=db.password", keeping the encrypt marker in the name.
    				corePropertyConfigMap.put(key.substring(key.indexOf(ENCRYPT_SUFIX) + 1),  value);
    			}
    			else
    			{
    				// "CoreProperty=db.url" is stored as "db.url". A key with no '=' gives indexOf
    				// -1, plus 1 is 0, so the whole key is kept.
    				corePropertyConfigMap.put(key.substring(key.indexOf(SEPERATOR) + 1),  value);
    			}
    		}
    		else if (key.startsWith(CLIENT_PROPERTY_PREFIX))
    		{
    			// Same stripping as plain core keys: "ClientProperty=theme" becomes "theme". Two
    			// keys that strip to the same name leave only the value put last.
    			clientPropertyConfigMap.put(key.substring(key.indexOf(SEPERATOR) + 1),  value);
    		}
    	}

    	// add maps to output data
    	outputProcessData.setData(CORE_PROPERTY_CONFIG_MAP_DATA, corePropertyConfigMap);
    	outputProcessData.setData(CLIENT_PROPERTY_CONFIG_MAP_DATA, clientPropertyConfigMap);
    	
    	// No other outcome is possible; a missing package fails earlier inside
    	// getRequiredDataItem.
    	return CoreUIOutcomes.SUCCESS_OUTCOME;
    	
    }
}
