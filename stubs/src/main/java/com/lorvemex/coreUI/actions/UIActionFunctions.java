// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.coreUI.actions;

import com.lorvemex.core.application.process.IApplicationProcessData;
import com.lorvemex.core.application.process.IApplicationProcessDataType;
import com.lorvemex.coreUI.processes.UIProcessException;

public class UIActionFunctions {
    public UIActionFunctions() { }
    public static <T> T getRequiredDataItem(IApplicationProcessData data, IApplicationProcessDataType type) throws UIProcessException { return null; }
    public static <T> T getRequiredDataItem(IApplicationProcessData data, String name) throws UIProcessException { return null; }
    public static <T> T getOptionalDataItem(IApplicationProcessData data, IApplicationProcessDataType type) { return null; }
    public static <T> T getOptionalDataItem(IApplicationProcessData data, String name) { return null; }
    public static <T> T getOptionalDataItem(IApplicationProcessData data, IApplicationProcessDataType type, T defaultValue) { return null; }
    public static <T> T getOptionalDataItem(IApplicationProcessData data, String name, T defaultValue) { return null; }
}
