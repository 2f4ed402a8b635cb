// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.config;


public interface ICorePropertyConfigs extends IPropertyConfigs {
    String getDBJNDIInitialContextFactory();
    String getFileRepositoryServerUrl();
    String getProcessSet();
    void setPreEncryptedProperty(String name, String value);
}
