/*
 * Applies every entry of an input string map to an input property configuration, then returns that
 * same object, changed in place, under the same data name. Keys that start with encrypt= lose that
 * prefix, and when the configuration is an ICorePropertyConfigs their values are stored as already
 * encrypted; in every other case the value is set as a plain property.
 */
package com.lorvemex.coreProcessing.update.actions;

import com.lorvemex.core.application.process.ApplicationProcessDataType;
import com.lorvemex.core.application.process.ApplicationProcessException;
import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.IApplicationProcessOutcome;
import com.lorvemex.core.config.ICorePropertyConfigs;
import com.lorvemex.core.config.IPropertyConfigs;
import com.lorvemex.core.utilities.Logger;
import com.lorvemex.coreUI.actions.IUIAction;
import com.lorvemex.coreUI.actions.UIActionFunctions;
import com.lorvemex.coreUI.annotations.Input;
import com.lorvemex.coreUI.annotations.Inputs;
import com.lorvemex.coreUI.annotations.Outcomes;
import com.lorvemex.coreUI.annotations.Output;
import com.lorvemex.coreUI.annotations.Outputs;
import com.lorvemex.coreUI.processes.CoreUIOutcomes;
import com.lorvemex.coreUI.processes.UIProcessException;

import java.util.Map;
import java.util.Set;

/**
 * This action updates the property configuration
 * 
 */
@Inputs({@Input(name = "lorvemex.coreUI.PropertyConfigMap", type = Map.class, required = true),
        @Input(name = "lorvemex.coreUI.PropertyConfigs", type = IPropertyConfigs.class, required = true) })
@Outputs(@Output(name = "lorvemex.coreUI.PropertyConfigs", type = IPropertyConfigs.class))
@Outcomes({"Success"})
public class UpdatePropertyConfigsAction implements IUIAction{

    /** Serializable id */
    private static final long serialVersionUID = 1L;
    // The same name is read as input and written as output.
    public static final String PROPERTY_CONFIG_DATA_NAME = "lorvemex.coreUI.PropertyConfigs";
    public static final IApplicationProcessDataType PROPERTY_CONFIG_DATA =
            new ApplicationProcessDataType(PROPERTY_CONFIG_DATA_NAME, IPropertyConfigs.class.getName());
    public static final String PROPERTY_CONFIG_MAP_DATA_NAME = "lorvemex.coreUI.PropertyConfigMap";
    public static final IApplicationProcessDataType PROPERTY_CONFIG_MAP_DATA =
            new ApplicationProcessDataType(PROPERTY_CONFIG_MAP_DATA_NAME, Map.class.getName());

    // Together with SEPERATOR this forms the prefix encrypt=, which marks a pre-encrypted value.
    private String ENCRYPT_PREFIX = "encrypt";
    private String SEPERATOR = "=";

    /** The logger for this class */
    private static Logger logger = Logger.getLogger(UpdatePropertyConfigsAction.class.getName());

    /*
     * (non-Javadoc)
     * 
     * @see com.lorvemex.core.application.process.IApplicationProcessAction#execute(com.lorvemex.core.application.process.IApplicationProcessData,
     * com.lorvemex.core.application.process.IApplicationProcessData)
     */
    @Override
    public IApplicationProcessOutcome execute(IApplicationProcessData inputData,
            IApplicationProcessData outputData) throws UIProcessException,
            ApplicationProcessException {

        IPropertyConfigs propertyConfigs = (IPropertyConfigs) UIActionFunctions.getRequiredDataItem(
                inputData, PROPERTY_CONFIG_DATA);
        
        // The cast is unchecked, so a key or value that is not a String only fails when it is read
        // in the loop below.
        Map<String, String> propertyConfigMap = (Map<String, String>) UIActionFunctions.getRequiredDataItem(
                inputData, PROPERTY_CONFIG_MAP_DATA);
        
        Set<? extends Map.Entry<String, String>> entrySet = propertyConfigMap.entrySet();
        // Entries are applied in the map's iteration order, so when two keys name the same
        // property, such as x and encrypt=x, that order decides which one is applied last.
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            String value = entry.getValue();
            // keys with the encrypt prefix carry already encrypted values after the separator
            if (key.startsWith(ENCRYPT_PREFIX + SEPERATOR)) {
                // The cut is at the first separator, so encrypt=db.password becomes db.password
                // and encrypt=a=b becomes a=b.
                key = key.substring(key.indexOf(SEPERATOR) + 1);
                if (propertyConfigs instanceof ICorePropertyConfigs) {
                    ((ICorePropertyConfigs) propertyConfigs).setPreEncryptedProperty(key, value);
                    
                } else {
                    // Configs that lack pre-encrypted support receive the stripped key with the
                    // value as given, not the original prefixed key.
                    propertyConfigs.setProperty(key, value);
                }
                
            } else {
                propertyConfigs.setProperty(key, value);
            }

        }
        
        // return the updated configs
        outputData.setData(PROPERTY_CONFIG_DATA, propertyConfigs);
        return CoreUIOutcomes.SUCCESS_OUTCOME;
    }
}
