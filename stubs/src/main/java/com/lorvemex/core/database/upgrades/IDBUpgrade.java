// Stand-in for the absent framework: a schema upgrade from one version to the next.
package com.lorvemex.core.database.upgrades;

import com.lorvemex.core.IVersion;

public interface IDBUpgrade {
    IVersion getPreUpgradeVersion();
    IVersion getPostUpgradeVersion();
}
