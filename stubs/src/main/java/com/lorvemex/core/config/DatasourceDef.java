// Stand-in for the absent framework: the definition of a JDBC data source, bound to XML.
package com.lorvemex.core.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/** The server name is the JDBC URL. */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasourceDef", namespace = "http://www.lorvemex.com/core")
@XmlRootElement(name = "datasourceDef", namespace = "http://www.lorvemex.com/core")
public class DatasourceDef implements IDatasourceDef {
    private static final long serialVersionUID = 1L;
    private String driverName;
    private String serverName;
    private String username;
    private String password;

    public DatasourceDef() { }
    public String getDriverName() { return driverName; }
    public String getServerName() { return serverName; }
    public String getUsername() { return username; }
    public String getPassword() { return password; }
}
