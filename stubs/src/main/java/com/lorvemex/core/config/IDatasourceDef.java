// Stand-in for the absent framework: the definition of a JDBC data source.
package com.lorvemex.core.config;

import java.io.Serializable;

public interface IDatasourceDef extends Serializable {
    String getDriverName();
    /** The JDBC URL. */
    String getServerName();
    String getUsername();
    String getPassword();
}
