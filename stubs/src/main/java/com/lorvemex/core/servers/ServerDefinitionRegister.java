// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.servers;

import javax.xml.namespace.QName;

public class ServerDefinitionRegister {
    public ServerDefinitionRegister() { }
    public static ServerDefinitionRegister getInstance() { return null; }
    public IListServer getListServer(QName serverQName, String methodName) { return null; }
}
