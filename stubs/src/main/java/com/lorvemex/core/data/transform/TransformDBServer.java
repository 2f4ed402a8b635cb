// Stand-in for the absent framework: the database server of stored transforms.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.servers.BaseDBServer;

public class TransformDBServer extends BaseDBServer<IEntityKey, Transform> implements ITransformServer {

    public boolean checkExists(ITransformKey key) throws DatabaseException { return super.checkExists(key); }
}
