// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.config;


public interface IDatasourceDef {
    String getDriverName();
    String getServerName();
    String getUsername();
    String getPassword();
}
