// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.servers;

import com.lorvemex.core.factories.UnknownServerException;
import javax.xml.namespace.QName;

public class EntityServerProxy {
    public EntityServerProxy() { }
    public static IServer getServer(QName serverQName) throws UnknownServerException { return null; }
}
