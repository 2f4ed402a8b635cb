// Stand-in for the absent framework: generated skeleton.
package com.lorvemex.core.database.upgrades;

import com.lorvemex.core.IVersion;

public interface IDBUpgrade {
    IVersion getPreUpgradeVersion();
    IVersion getPostUpgradeVersion();
}
