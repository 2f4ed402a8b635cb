// Stand-in for the absent framework: the core settings, read and changed by name.
package com.lorvemex.core.config;


public interface ICorePropertyConfigs extends IPropertyConfigs {
    String getDBJNDIInitialContextFactory();
    String getFileRepositoryServerUrl();
    String getProcessSet();
    void setPreEncryptedProperty(String name, String value);
}
