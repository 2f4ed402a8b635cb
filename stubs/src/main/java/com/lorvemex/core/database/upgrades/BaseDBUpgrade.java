// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.upgrades;

import com.lorvemex.core.IVersion;
import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.database.IDBConnection;
import com.lorvemex.core.persistence.mapping.IEntityMapping;

public abstract class BaseDBUpgrade implements IDBUpgrade {
    public BaseDBUpgrade() { }
    public IVersion getPreUpgradeVersion() { return null; }
    public IVersion getPostUpgradeVersion() { return null; }
    public void setPreUpgradeEntityMapping(IEntityMapping mapping) {}
    public void setPostUpgradeEntityMapping(IEntityMapping mapping) {}
    public IEntityMapping getPreUpgradeEntityMapping() { return null; }
    public IEntityMapping getPostUpgradeEntityMapping() { return null; }
    public void executePostUpgrade(IDBConnection conn, IEntityMapping mapping) throws DatabaseException {}
}
