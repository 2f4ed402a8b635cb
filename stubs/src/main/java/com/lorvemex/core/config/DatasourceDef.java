// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.config;


public class DatasourceDef implements IDatasourceDef {
    public DatasourceDef() { }
    public String getDriverName() { return null; }
    public String getServerName() { return null; }
    public String getUsername() { return null; }
    public String getPassword() { return null; }
}
