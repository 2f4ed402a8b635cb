// Stand-in for the absent framework: list servers registered for entity list methods; the stand-in registers none.
package com.lorvemex.core.servers;

import javax.xml.namespace.QName;

public class ServerDefinitionRegister {
    private static final ServerDefinitionRegister INSTANCE = new ServerDefinitionRegister();

    public ServerDefinitionRegister() { }

    public static ServerDefinitionRegister getInstance() { return INSTANCE; }

    /** The list server of that entity and list method, or null: lists are then built by their servers. */
    public IListServer getListServer(QName serverQName, String methodName) { return null; }
}
