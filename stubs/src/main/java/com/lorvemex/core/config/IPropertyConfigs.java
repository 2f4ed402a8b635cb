// Stand-in for the absent framework: settings read and changed by name.
package com.lorvemex.core.config;


public interface IPropertyConfigs {
    String getProperty(String name);
    void setProperty(String name, String value);
    int getIntProperty(String name, int defaultValue);
    long getLongProperty(String name, long defaultValue);
}
