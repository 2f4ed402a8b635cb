// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.utilities;

import com.lorvemex.core.config.ICorePropertyConfigs;

public class PropertyRegistry {
    public PropertyRegistry() { }
    public static ICorePropertyConfigs getCoreConfigs() { return null; }
    public static String getApplicationHome() { return null; }
    public static String getDatasourceName() { return null; }
    public static String getDefaultScheduledJobRuntimeContext() { return null; }
    public static boolean getDevelopmentMode() { return false; }
    public static String getProcessConnectionsDefinitionId() { return null; }
    public static String getServiceDeviceId() { return null; }
    public static String getServiceDeviceType() { return null; }
}
