// Stand-in for the absent framework: the store of transforms.
package com.lorvemex.core.data.transform;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.entities.IEntity;
import com.lorvemex.core.entities.IEntityKey;
import com.lorvemex.core.servers.LockType;

public interface ITransformServer {
    boolean checkExists(ITransformKey key) throws DatabaseException;
    IEntity load(IEntityKey key, LockType lockType) throws DatabaseException;
}
