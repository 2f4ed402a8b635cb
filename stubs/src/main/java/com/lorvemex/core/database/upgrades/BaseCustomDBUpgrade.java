// Stand-in for the absent framework: a schema upgrade that runs its own SQL (executeUpgrade).
package com.lorvemex.core.database.upgrades;

import com.lorvemex.core.database.DatabaseException;
import com.lorvemex.core.persistence.MappingManager;

public abstract class BaseCustomDBUpgrade extends BaseDBUpgrade implements ICustomDBUpgrade {
    public BaseCustomDBUpgrade() { }

    /** Loads the pre- and post-upgrade mappings from these class-path resources. */
    public BaseCustomDBUpgrade(String preUpgradeMapping, String postUpgradeMapping) throws DatabaseException {
        setPreUpgradeEntityMapping(MappingManager.read(preUpgradeMapping));
        setPostUpgradeEntityMapping(MappingManager.read(postUpgradeMapping));
    }
}
