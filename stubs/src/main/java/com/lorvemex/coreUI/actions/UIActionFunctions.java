// Stand-in for the absent framework: helpers that actions use to read their inputs.
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.core.application.process.NoApplicationDataElementException;
import com.lorvemex.coreUI.processes.UIProcessException;

public class UIActionFunctions {

    /** The item's value; absent or null is UIProcessException "MissingData". */
    public static <T> T getRequiredDataItem(IApplicationProcessData data, IApplicationProcessDataType type) throws UIProcessException {
        return getRequiredDataItem(data, type.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getRequiredDataItem(IApplicationProcessData data, String name) throws UIProcessException {
        if (!data.containsNotNullData(name)) {
            throw new UIProcessException("MissingData", "The variable '" + name + "' is required as an input");
        }
        try {
            return (T) data.getData(name);
        } catch (NoApplicationDataElementException e) {
            throw new UIProcessException(e, "MissingData", "The variable '" + name + "' is required as an input");
        }
    }

    public static <T> T getOptionalDataItem(IApplicationProcessData data, IApplicationProcessDataType type) {
        return getOptionalDataItem(data, type.getName(), null);
    }

    public static <T> T getOptionalDataItem(IApplicationProcessData data, String name) {
        return getOptionalDataItem(data, name, null);
    }

    public static <T> T getOptionalDataItem(IApplicationProcessData data, IApplicationProcessDataType type, T defaultValue) {
        return getOptionalDataItem(data, type.getName(), defaultValue);
    }

    /** The item's value, or the default when it is absent or null. */
    @SuppressWarnings("unchecked")
    public static <T> T getOptionalDataItem(IApplicationProcessData data, String name, T defaultValue) {
        if (!data.containsNotNullData(name)) {
            return defaultValue;
        }
        try {
            return (T) data.getData(name);
        } catch (NoApplicationDataElementException e) {
            return defaultValue;
        }
    }
}
